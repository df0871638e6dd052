package com.sysavik.vendedor.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Objeto de caixa.
 * 
 */
public class Caixa implements Serializable {
	/**
	 * campos e métodos de serialização
	 */
	private static final long serialVersionUID = 2275916374879572433L;
	
	private    Integer caixaId;
	private    Integer sessao;
	private    Integer codOperador;
	private    String codEmpresa;
	private    Date dataAbertura;
	private    String horaAbertura;
	// The closing date; the field keeps the name that stored caixas were written with.
	private    Date dataFechaento;
	private    String horaFechamento;
	private    double valorTotalVendas;
	private    double valorTotalComissoes;
	private    double valorTotalTrocos;
	private    double valorTotalAcertos;
	private    double valorLiquidoCaixa;
	private    String codPDA;
	private    Usuario operador;
	private    Empresa empresa;
	private Integer carro;
	private Integer catracaInicial;
	private Integer catracaFinal;
	/*
	 * Constantes para auxilio na inserção da string de criação do caixa remoto.
	 */
	public static final int SESSAO = 0; 
	/**
	 * These are the positions of each value in the record built by toString, counted after its
	 * fixed two-item header. The order there must match these indexes, from sessao at 0 to codPDA
	 * at 12.
	 */
	public static final int COD_OPERADOR= 1;
	public static final int COD_EMPRESA= 2;
	public static final int DATA_ABERTURA= 3;
	public static final int HORA_ABERTURA= 4;
	public static final int DATA_FECHAMENTO= 5;
	public static final int HORA_FECHAMENTO= 6;
	public static final int VALOR_TOTAL_VENDAS= 7;
	public static final int VALOR_TOTAL_COMISSOES= 8;
	public static final int VALOR_TOTAL_TROCOS= 9;
	public static final int VALOR_TOTAL_ACERTOS= 10;
	public static final int VALOR_LIQUIDO_CAIXA= 11;
	public static final int COD_PDA= 12;

	/**
	 * @return the caixaId
	 */
	public Integer getCaixaId() {
		return caixaId;
	}
	/**
	 * @param caixaId the caixaId to set
	 */
	public void setCaixaId(Integer caixaId) {
		this.caixaId = caixaId;
	}
	/**
	 * @return the sessao
	 */
	public Integer getSessao() {
		return sessao;
	}
	/**
	 * @param sessao the sessao to set
	 */
	public void setSessao(Integer sessao) {
		this.sessao = sessao;
	}
	/**
	 * @return the codOperador
	 */
	public Integer getCodOperador() {
		return codOperador;
	}


	/**
	 * @return the codEmpresa
	 */
	public String getCodEmpresa() {
		return codEmpresa;
	}
	/**
	 * Data de abertura do caixa no formato: yyyyMMdd
	 * @return the dataAbertura
	 */
	public Date getDataAbertura() {
		return dataAbertura;
	}
	/**
	 * Data de abertura do caixa no formato: yyyyMMdd
	 * @param dataAbertura the dataAbertura to set
	 */
	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}
	/**
	 * @return the horaAbertura
	 */
	public String getHoraAbertura() {
		return horaAbertura;
	}
	/**
	 * @param horaAbertura the horaAbertura to set
	 */
	public void setHoraAbertura(String horaAbertura) {
		this.horaAbertura = horaAbertura;
	}
	/**
	 * @return the dataFechamento
	 */
	public Date getDataFechamento() {
		return dataFechaento;
	}
	/**
	 * usar o formato: yyyyMMdd
	 * @param dataFechamento the dataFechamento to set
	 */
	public void setDataFechamento(Date dataFechamento) {
		this.dataFechaento = dataFechamento;
	}
	/**
	 * @return the horaFechamento
	 */
	public String getHoraFechamento() {
		return horaFechamento;
	}
	/**
	 * @param horaFechamento the horaFechamento to set
	 */
	public void setHoraFechamento(String horaFechamento) {
		this.horaFechamento = horaFechamento;
	}
	/**
	 * @return the valorTotalVendas
	 */
	public double getValorTotalVendas() {
		return valorTotalVendas;
	}
	/**
	 * @param valorTotalVendas the valorTotalVendas to set
	 */
	public void setValorTotalVendas(double valorTotalVendas) {
		this.valorTotalVendas = valorTotalVendas;
	}
	/**
	 * @return the valorTotalComissoes
	 */
	public double getValorTotalComissoes() {
		return valorTotalComissoes;
	}
	/**
	 * @param valorTotalComissoes the valorTotalComissoes to set
	 */
	public void setValorTotalComissoes(double valorTotalComissoes) {
		this.valorTotalComissoes = valorTotalComissoes;
	}
	/**
	 * @return the valorTotalTrocos
	 */
	public double getValorTotalTrocos() {
		return valorTotalTrocos;
	}
	/**
	 * @param valorTotalTrocos the valorTotalTrocos to set
	 */
	public void setValorTotalTrocos(double valorTotalTrocos) {
		this.valorTotalTrocos = valorTotalTrocos;
	}
	/**
	 * @return the valorTotalAcertos
	 */
	public double getValorTotalAcertos() {
		return valorTotalAcertos;
	}
	/**
	 * @param valorTotalAcertos the valorTotalAcertos to set
	 */
	public void setValorTotalAcertos(double valorTotalAcertos) {
		this.valorTotalAcertos = valorTotalAcertos;
	}
	/**
	 * @return the valorLiquidoCaixa
	 */
	public double getValorLiquidoCaixa() {
		return valorLiquidoCaixa;
	}
	/**
	 * @param valorLiquidoCaixa the valorLiquidoCaixa to set
	 */
	public void setValorLiquidoCaixa(double valorLiquidoCaixa) {
		this.valorLiquidoCaixa = valorLiquidoCaixa;
	}
	/**
	 * @return the codPDA
	 */
	public String getCodPDA() {
		return codPDA;
	}
	/**
	 * @param codPDA the codPDA to set
	 */
	public void setCodPDA(String codPDA) {
		this.codPDA = codPDA;
	}
	/**
	 * @return the operador
	 */
	public Usuario getOperador() {
		return operador;
	}
	/**
	 * @param operador the operador to set
	 */
	public void setOperador(Usuario operador) {
		// codOperador has no setter and is only filled here, from the operator's matricula.
		// parseInt throws NumberFormatException for a non-numeric matricula, and in that case
		// neither field changes.
		this.codOperador = Integer.parseInt(operador.getMatricula()); 
		this.operador = operador;
	}
	/**
	 * @return the empresa
	 */
	public Empresa getEmpresa() {
		return empresa;
	}
	/**
	 * @param empresa the empresa to set
	 */
	public void setEmpresa(Empresa empresa) {
		// codEmpresa is a copy taken at this call, so it does not follow later changes to the
		// Empresa's code. A null empresa throws before either field is set.
		this.codEmpresa = empresa.getCodEmpresa();
		this.empresa = empresa;
	}
	/**
	 * @return the carro
	 */
	public Integer getCarro() {
		return carro;
	}
	/**
	 * @param carro the carro to set
	 */
	public void setCarro(Integer carro) {
		this.carro = carro;
	}
	/**
	 * @return the catracaInicial
	 */
	public Integer getCatracaInicial() {
		return catracaInicial;
	}
	/**
	 * @param catracaInicial the catracaInicial to set
	 */
	public void setCatracaInicial(Integer catracaInicial) {
		this.catracaInicial = catracaInicial;
	}
	/**
	 * @return the catracaFinal
	 */
	public Integer getCatracaFinal() {
		return catracaFinal;
	}
	/**
	 * @param catracaFinal the catracaFinal to set
	 */
	public void setCatracaFinal(Integer catracaFinal) {
		this.catracaFinal = catracaFinal;
	}
	
	@Override
	public String toString() {
		    // Dates are written as eight digits (year, month, day), and any time of day in the
		    // Date is dropped; a null date leaves its field empty.
		    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
			// This fixed header is written before the fields and is not counted by the index
			// constants.
			String retorno ="0x00643001,0x0000,";
			
			// A null sessao is written as 0, unquoted.
			retorno = retorno.concat(((this.sessao == null) ? "0" : this.sessao.toString())+ ",");
			retorno = retorno.
			    concat(((this.codOperador == null) ? "null" : '"'+this.codOperador.toString()+'"')+",");
			// String fields are quoted as they are, so a null one comes out as "null" inside
			// quotes.
			retorno=retorno.concat('"'+this.codEmpresa+'"'+ ",");
			retorno=retorno.concat(((this.dataAbertura == null) ? "" : '"'+dateFormat.format(this.dataAbertura) +'"')+ ",");
			retorno=retorno.concat('"'+this.horaAbertura+'"'+ ",");
			retorno=retorno.concat(((this.dataFechaento == null) ? "" : '"'+dateFormat.format(this.dataFechaento)+'"')+ ",");
			retorno=retorno.concat('"'+this.horaFechamento+'"'+ ",");
			// Amounts use Double.toString with no rounding or separators. For example, 0 becomes
			// 0.0 and 12.5 stays 12.5, while values of ten million or more come out in exponent
			// form, such as 1.0E7.
			retorno=retorno.concat(String.valueOf(this.valorTotalVendas) + ",");
			retorno=retorno.concat(String.valueOf(this.valorTotalComissoes) + ",");
			retorno=retorno.concat(String.valueOf(this.valorTotalTrocos) + ",");
			retorno=retorno.concat(String.valueOf(this.valorTotalAcertos) + ",");
			retorno=retorno.concat(String.valueOf(this.valorLiquidoCaixa) + ",");
			// The last field has no trailing comma.
			retorno=retorno.concat('"'+this.codPDA+'"');
		return retorno;
	}
	
	
}
