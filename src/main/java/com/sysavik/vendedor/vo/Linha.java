/*
 * Holds one line record with its code, company code, description, prefix and class. Equality and
 * hashing rest only on codLinha, and toString shows the company code and the description.
 */
package com.sysavik.vendedor.vo;

import java.io.Serializable;

public class Linha implements Serializable {
    private static final long serialVersionUID = -6980559822988587993L;

    private Integer codLinha;
    private String codEmpresa;
    private String descLinha;
    private String prefixo;
    private String classe;

    public static int COD_LINHA = 0;
    public static int COD_EMPRESA = 1;
    public static int DESC_LINHA = 2;
    public static int PREFIXO = 3;
    public static int CLASSE = 4;

    public Integer getCodLinha() {
        return codLinha;
    }

    public void setCodLinha(Integer codLinha) {
        this.codLinha = codLinha;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getDescLinha() {
        return descLinha;
    }

    public void setDescLinha(String descLinha) {
        this.descLinha = descLinha;
    }

    public String getPrefixo() {
        return prefixo;
    }

    public void setPrefixo(String prefixo) {
        this.prefixo = prefixo;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    /**
     * Two lines are equal when their codLinha values match, including when both are null. Company,
     * description, prefix and class are ignored, so records that differ only in those fields count
     * as the same line in sets and maps.
     */
    public boolean equals(Object obj){
		if(obj == null){
			return false;
		}
		
		if(!(obj instanceof Linha)){
			return false;
		}
		
		Integer outroCodLinha = ((Linha)obj).getCodLinha();
		if(outroCodLinha == null ? this.getCodLinha() != null : !outroCodLinha.equals(this.getCodLinha())){
			return false;
		}
		
		return true;
	}

	/**
	 * Follows equals: lines with the same codLinha hash alike.
	 */
	public int hashCode(){
		return codLinha == null ? 0 : codLinha.hashCode();
	}
	
	/**
	 * Joins the company code and the description with a dash, e.g. "01" and "Centro" give
	 * "01-Centro". A null company code or description prints as the word null.
	 */
	public String toString(){
		return new StringBuffer(String.valueOf(this.codEmpresa))
			.append("-")
			.append(this.descLinha)
			.toString();
	}
}
