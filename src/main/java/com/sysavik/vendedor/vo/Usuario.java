package com.sysavik.vendedor.vo;

import java.io.Serializable;

/**
 * Operador do PDA.
 */
public class Usuario implements Serializable {

	private static final long serialVersionUID = 3905468732160958471L;

	private String matricula;
	private String senha;

	/**
	 * These are the field indexes for an operator record.
	 */
	public static final int MATRICULA = 0;
	public static final int SENHA = 1;

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	/**
	 * The operator is shown by the matricula, as every receipt names it.
	 */
	public String toString() {
		return matricula;
	}
}
