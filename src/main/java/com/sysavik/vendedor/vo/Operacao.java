/*
 * Carries one fare record: the line and the two stop codes it joins, plus tarifa, taxa, pedagio,
 * outros and seguro as doubles, which stay 0.0 until set.
 */
package com.sysavik.vendedor.vo;

import java.io.Serializable;

/**
 * Tarifa de uma localidade a outra numa linha.
 */
public class Operacao implements Serializable {

	private static final long serialVersionUID = -2203563390867315762L;

	/**
	 * The only id parsed from the record; FileUtil.localizaOperacao fills line, origin and
	 * destination from its arguments.
	 */
	private Integer operacaoId;
	private Integer codLinha;
	private Integer codOrigem;
	private Integer codDestino;
	private double tarifa;
	private double taxa;
	private double pedagio;
	private double outros;
	private double seguro;

	/**
	 * These are the field indexes for a fare record, from the id at 0 to seguro at 8.
	 */
	public static final int OPERACAO_ID = 0;
	public static final int COD_LINHA = 1;
	public static final int COD_ORIGEM = 2;
	public static final int COD_DESTINO = 3;
	/**
	 * FileUtil parses fields 4 to 8 with Double.parseDouble, so the table must write decimals with
	 * a dot.
	 */
	public static final int TARIFA = 4;
	public static final int TAXA = 5;
	public static final int PEDAGIO = 6;
	public static final int OUTROS = 7;
	public static final int SEGURO = 8;

	public Integer getOperacaoId() {
		return operacaoId;
	}

	public void setOperacaoId(Integer operacaoId) {
		this.operacaoId = operacaoId;
	}

	public void setCodLinha(Integer codLinha) {
		this.codLinha = codLinha;
	}

	public void setCodOrigem(Integer codOrigem) {
		this.codOrigem = codOrigem;
	}

	public void setCodDestino(Integer codDestino) {
		this.codDestino = codDestino;
	}

	public double getTarifa() {
		return tarifa;
	}

	public void setTarifa(double tarifa) {
		this.tarifa = tarifa;
	}

	public double getTaxa() {
		return taxa;
	}

	public void setTaxa(double taxa) {
		this.taxa = taxa;
	}

	public double getPedagio() {
		return pedagio;
	}

	public void setPedagio(double pedagio) {
		this.pedagio = pedagio;
	}

	public double getOutros() {
		return outros;
	}

	public void setOutros(double outros) {
		this.outros = outros;
	}

	public double getSeguro() {
		return seguro;
	}

	public void setSeguro(double seguro) {
		this.seguro = seguro;
	}
}
