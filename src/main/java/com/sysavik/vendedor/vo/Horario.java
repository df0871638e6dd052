package com.sysavik.vendedor.vo;

import java.io.Serializable;

/**
 * Horario (servico) de uma linha.
 */
public class Horario implements Serializable {

	private static final long serialVersionUID = 6723914407713262458L;

	private Integer codLinha;
	private String codServico;
	private Integer origem;
	private Integer destino;
	private String horaServico;
	private String sentido;

	/**
	 * These are the field indexes for a schedule record. origem and destino are codes of
	 * Localidade; sentido is "I" (ida) or "V" (volta).
	 */
	public static final int COD_LINHA = 0;
	public static final int COD_SERVICO = 1;
	public static final int ORIGEM = 2;
	public static final int DESTINO = 3;
	public static final int HORA_SERVICO = 4;
	public static final int SENTIDO = 5;

	public Integer getCodLinha() {
		return codLinha;
	}

	public void setCodLinha(Integer codLinha) {
		this.codLinha = codLinha;
	}

	public String getCodServico() {
		return codServico;
	}

	public void setCodServico(String codServico) {
		this.codServico = codServico;
	}

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
	}

	public Integer getDestino() {
		return destino;
	}

	public void setDestino(Integer destino) {
		this.destino = destino;
	}

	public String getHoraServico() {
		return horaServico;
	}

	public void setHoraServico(String horaServico) {
		this.horaServico = horaServico;
	}

	public String getSentido() {
		return sentido;
	}

	public void setSentido(String sentido) {
		this.sentido = sentido;
	}

	/**
	 * Shown in the schedule list by its time and service code.
	 */
	public String toString() {
		return horaServico + " - " + codServico;
	}
}
