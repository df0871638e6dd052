/*
 * A serializable holder for one leg of a sale on a line made of several lines. It keeps the leg's
 * origin and destination stops, the line and schedule detail it runs on, its operation and its
 * total. It has no logic: callers fill and read every field, and the object fields stay null and
 * the total zero until set.
 */
package com.sysavik.vendedor.vo;

import java.io.Serializable;

/**
 * One leg of a super line sale: its stops, its own line and its price.
 */
public class VendaSuperLinha implements Serializable {

	private static final long serialVersionUID = -7794135230583147236L;

	private Localidade origem;
	private Localidade destino;
	private Linha linha;
	private DetalheHorario deho;
	private double valorTotal;
	private Operacao operacao;

	public Localidade getOrigem() {
		return origem;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}

	public Localidade getDestino() {
		return destino;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public Linha getLinha() {
		return linha;
	}

	public void setLinha(Linha linha) {
		this.linha = linha;
	}

	public DetalheHorario getDeho() {
		return deho;
	}

	public void setDeho(DetalheHorario deho) {
		this.deho = deho;
	}

	public double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(double valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Operacao getOperacao() {
		return operacao;
	}

	public void setOperacao(Operacao operacao) {
		this.operacao = operacao;
	}
}
