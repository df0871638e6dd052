package com.sysavik.vendedor.vo;

import java.io.Serializable;

public class DetalheHorario implements Serializable {
	/**
	 * With a fixed serialVersionUID, adding fields still lets older serialized forms load, and the
	 * new fields are left null.
	 */
	private static final long serialVersionUID = 1519316597318223055L;
	private Integer codServico;
	private String codEmpresa;
	private Integer sequencia;
	private Integer codLocalidade;
	private Integer codLinha;

	/*
	 * Índices dos campos do detalhe de horário.
	 */
	public static final int COD_LINHA  = 0;
	/**
	 * These are the field indexes for a detail record. The line code comes first at 0 even though
	 * codLinha is declared last, so read by these constants rather than by declaration order.
	 */
	public static final int COD_SERVICO  = 1;
	public static final int COD_EMPRESA  = 2;
	public static final int SEQUENCIA  = 3;
	public static final int COD_LOCALIDADE  = 4;
	/**
	 * @return the codServico
	 */
	public Integer getCodServico() {
		return codServico;
	}
	/**
	 * @param codServico the codServico to set
	 */
	public void setCodServico(Integer codServico) {
		this.codServico = codServico;
	}
	/**
	 * @return the codEmpresa
	 */
	public String getCodEmpresa() {
		return codEmpresa;
	}
	/**
	 * @param codEmpresa the codEmpresa to set
	 */
	public void setCodEmpresa(String codEmpresa) {
		this.codEmpresa = codEmpresa;
	}
	/**
	 * @return the sequencia
	 */
	public Integer getSequencia() {
		return sequencia;
	}
	/**
	 * @param sequencia the sequencia to set
	 */
	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}
	/**
	 * @return the codLocalidade
	 */
	public Integer getCodLocalidade() {
		return codLocalidade;
	}
	/**
	 * @param codLocalidade the codLocalidade to set
	 */
	public void setCodLocalidade(Integer codLocalidade) {
		this.codLocalidade = codLocalidade;
	}
	/**
	 * @return the codLinha
	 */
	public Integer getCodLinha() {
		return codLinha;
	}
	/**
	 * @param codLinha the codLinha to set
	 */
	public void setCodLinha(Integer codLinha) {
		this.codLinha = codLinha;
	}
	
}
