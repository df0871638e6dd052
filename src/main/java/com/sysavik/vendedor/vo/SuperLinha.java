package com.sysavik.vendedor.vo;

/**
 * One segment of a line made of several lines in a row. The segment's own line is codLinha and
 * its name descLinha, both from Linha.
 */
public class SuperLinha extends Linha {

	private static final long serialVersionUID = 8151097344631457820L;

	private Integer codSuperLinha;
	private Integer codHorarioSuperLinha;
	private Integer sequencia;
	private Integer codServico;

	/**
	 * These are the field indexes for a segment record; they hide Linha's, which number a plain
	 * line's record.
	 */
	public static final int COD_SUPER_LINHA = 0;
	public static final int COD_HORARIO_SUPER_LINHA = 1;
	public static final int SEQUENCIA = 2;
	public static final int COD_LINHA = 3;
	public static final int COD_SERVICO = 4;
	public static final int COD_EMPRESA = 5;
	public static final int DESC_LINHA = 6;

	public Integer getCodSuperLinha() {
		return codSuperLinha;
	}

	public void setCodSuperLinha(Integer codSuperLinha) {
		this.codSuperLinha = codSuperLinha;
	}

	public Integer getCodHorarioSuperLinha() {
		return codHorarioSuperLinha;
	}

	public void setCodHorarioSuperLinha(Integer codHorarioSuperLinha) {
		this.codHorarioSuperLinha = codHorarioSuperLinha;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}

	public Integer getCodServico() {
		return codServico;
	}

	public void setCodServico(Integer codServico) {
		this.codServico = codServico;
	}
}
