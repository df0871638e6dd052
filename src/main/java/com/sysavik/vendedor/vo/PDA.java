/*
 * Holds one device's sale settings as a serializable bean: which fields the operator must fill in,
 * which extra charges are added to a fare, and how the insurance and boarding-fee checkboxes
 * start. The index constants give each field's place in a stored record, and the tests' pda.txt
 * line has nine semicolon-separated fields in that order. Nothing here checks a value; each setter
 * stores what it is given.
 */
package com.sysavik.vendedor.vo;

import java.io.Serializable;

/**
 * Configuracao do PDA.
 */
public class PDA implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable; changing it makes data serialized earlier
	 * fail to load.
	 */
	private static final long serialVersionUID = -4417232715536470929L;

	private String codPDA;
	private boolean informarCarro;
	private boolean informarCatraca;
	private boolean avancaLocalidadeGps;
	/**
	 * When true, the stop pair's toll is added to the price: in the tests, Centro to Shopping goes
	 * from 5.00 to 7.20.
	 */
	private boolean somaPedagio;
	/**
	 * When true, the other charges are added as well, turning that 5.00 into 5.30, or into 7.50
	 * together with the toll.
	 */
	private boolean somaOutros;
	private boolean fiscal;
	private int cobrancaSeguro;
	private int cobrancaEmbarque;

	/**
	 * These are the field indexes for the PDA record, from the code at 0 to cobrancaEmbarque at 8.
	 */
	public static final int COD_PDA = 0;
	public static final int INFORMAR_CARRO = 1;
	public static final int INFORMAR_CATRACA = 2;
	public static final int AVANCA_LOCALIDADE_GPS = 3;
	public static final int SOMA_PEDAGIO = 4;
	public static final int SOMA_OUTROS = 5;
	public static final int FISCAL = 6;
	public static final int COBRANCA_SEGURO = 7;
	public static final int COBRANCA_EMBARQUE = 8;

	public String getCodPDA() {
		return codPDA;
	}

	public void setCodPDA(String codPDA) {
		this.codPDA = codPDA;
	}

	public boolean isInformarCarro() {
		return informarCarro;
	}

	public void setInformarCarro(boolean informarCarro) {
		this.informarCarro = informarCarro;
	}

	public boolean isInformarCatraca() {
		return informarCatraca;
	}

	public void setInformarCatraca(boolean informarCatraca) {
		this.informarCatraca = informarCatraca;
	}

	public boolean isAvancaLocalidadeGps() {
		return avancaLocalidadeGps;
	}

	public void setAvancaLocalidadeGps(boolean avancaLocalidadeGps) {
		this.avancaLocalidadeGps = avancaLocalidadeGps;
	}

	public boolean isSomaPedagio() {
		return somaPedagio;
	}

	public void setSomaPedagio(boolean somaPedagio) {
		this.somaPedagio = somaPedagio;
	}

	public boolean isSomaOutros() {
		return somaOutros;
	}

	public void setSomaOutros(boolean somaOutros) {
		this.somaOutros = somaOutros;
	}

	public boolean isFiscal() {
		return fiscal;
	}

	public void setFiscal(boolean fiscal) {
		this.fiscal = fiscal;
	}

	/**
	 * 0 forces the insurance on, 1 forces it off, 3 starts it on and 4 starts it off.
	 */
	public int getCobrancaSeguro() {
		return cobrancaSeguro;
	}

	public void setCobrancaSeguro(int cobrancaSeguro) {
		// No check is made here; the tests only use 0, 1, 3 and 4.
		this.cobrancaSeguro = cobrancaSeguro;
	}

	/**
	 * Same values as getCobrancaSeguro, for the boarding fee.
	 */
	public int getCobrancaEmbarque() {
		return cobrancaEmbarque;
	}

	public void setCobrancaEmbarque(int cobrancaEmbarque) {
		this.cobrancaEmbarque = cobrancaEmbarque;
	}
}
