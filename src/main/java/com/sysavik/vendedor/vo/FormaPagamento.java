/*
 * Holds a payment method's code and description as strings. toString returns only the description,
 * so any display that renders the object through toString shows the description.
 */
package com.sysavik.vendedor.vo;

import java.io.Serializable;

public class FormaPagamento implements Serializable {
	/**
	 * Campos e métodos para serialização
	 */
	private static final long serialVersionUID = -762473479797971560L;
	private String codFormaPagamento;
	private String descFormaPagamento;
	
	/**
	 * The two index constants follow the declaration order of the fields, code first.
	 */
	public static final int COD_FORMA_PAGAMENTO = 0;
	public static final int DESC_FORMA_PAGAMENTO = 1;

	public String getCodFormaPagamento() {
		return codFormaPagamento;
	}

	public void setCodFormaPagamento(String codFormaPagamento) {
		this.codFormaPagamento = codFormaPagamento;
	}

	public String getDescFormaPagamento() {
		return descFormaPagamento;
	}

	public void setDescFormaPagamento(String descFormaPagamento) {
		this.descFormaPagamento = descFormaPagamento;
	}
	
	public String toString() {
		return descFormaPagamento;
	}

}
