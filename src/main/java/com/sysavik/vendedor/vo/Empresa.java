package com.sysavik.vendedor.vo;

import java.io.Serializable;

public class Empresa implements Serializable {
	
	private static final long serialVersionUID = -6143861985012641493L;
	
	
	private String codEmpresa;
	private String nomeEmpresa;
	private String endEmpresa;
	private String inscricaoEstadual;
	private String cgc;    

	//valores que indicam se a empresa imprime ou não.
	public static final String IMPRIME="S";
	public static final String NAO_IMPRIME="N";
	
	
	/**
	 * These are the field indexes for a company record, from the code at 0 to cgc at 4.
	 */
	public static final int COD_EMPRESA= 0;
	public static final int NOME_EMPRESA= 1;
	public static final int END_EMPRESA= 2;
	public static final int INSCRICAO_ESTADUAL= 3;
	public static final int CGC= 4;

	/**
	 * @return the codEmpresa
	 */
	public String getCodEmpresa() {
		return codEmpresa;
	}

	/**
	 * @return the nomeEmpresa
	 */
	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	/**
	 * @return the endEmpresa
	 */
	public String getEndEmpresa() {
		return endEmpresa;
	}

	/**
	 * @return the inscricaoEstadual
	 */
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	/**
	 * @return the cgc
	 */
	public String getCgc() {
		return cgc;
	}

	/**
	 * @param codEmpresa the codEmpresa to set
	 */
	public void setCodEmpresa(String codEmpresa) {
		this.codEmpresa = codEmpresa;
	}

	/**
	 * @param nomeEmpresa the nomeEmpresa to set
	 */
	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	/**
	 * @param endEmpresa the endEmpresa to set
	 */
	public void setEndEmpresa(String endEmpresa) {
		this.endEmpresa = endEmpresa;
	}

	/**
	 * @param inscricaoEstadual the inscricaoEstadual to set
	 */
	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	/**
	 * @param cgc the cgc to set
	 */
	public void setCgc(String cgc) {
		this.cgc = cgc;
	}

	
	/**
	 * This is the display text for a company, and it returns null when no name has been set.
	 */
	public String toString() {
		return nomeEmpresa;
	}
}
