/*
 * Carries one ticket sale: ticket number, operation, schedule code, trip, opening and closing
 * data, payment form, company, line, origin and destination, fare parts and the confirmations for
 * sale and refund. Setters only store their value, except two. setLinha also copies the line's
 * class into codClasse, and setVendaCancelada rewrites codVenda. toString flattens the sale into
 * one comma-separated record with a fixed prefix, quoting text and dates and leaving numbers bare.
 * Equality and hashing use only numeroBilhete.
 */
package com.sysavik.vendedor.vo;

import com.rjconsultores.srvp.comm.returns.transporte.ConfirmacaoDevolucaoPassagem;
import com.rjconsultores.srvp.comm.returns.transporte.ConfirmacaoVendaReservaPassagem;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Venda implements Serializable {

  private static final long serialVersionUID = 1525938503385965681L;

  private Integer numeroBilhete;
  private Operacao operacao;
  private Integer codHorario;
  private Date dataAberturaViagem;
  private Date dataAberturaVenda;
  private Date dataAberturaCaixa;
  /**
   * Text fields start as empty strings, so toString writes them as a quoted empty value rather
   * than the word null. If one is set to null, StringBuffer appends the four letters null between
   * the quotes.
   */
  private String horaAberturaVenda = "";
  private String horaAberturaCaixa = "";
  private FormaPagamento formaPagamento;
  private Integer codUsuario;
  private Integer codSessao;
  private String codVenda = "";
  /**
   * Fare parts are primitive doubles that default to 0.0. toString writes them with
   * String.valueOf, so 10 becomes 10.0 and 12.5 stays 12.5.
   */
  private double valorTotalBilhete;
  private String tipoVenda = "";
  private Viagem viagem;
  private String codPDA = "";
  private Empresa empresa;
  private String codVeiculo = "";
  private String dataFechamento = "";
  private String horaFechamento = "";
  /**
   * Starts as null and is filled by setLinha from the line's class. toString leaves its field
   * empty while it is null.
   */
  private String codClasse;
  private Linha linha;
  private Localidade origem;
  private Localidade destino;
  private double valorTaxaEmbarque;
  private double valorSeguro;
  /**
   * Only its setter ties it to codVenda. toString reads codVenda, not this flag.
   */
  private boolean vendaCancelada = false;
  private double pedagio;
  private double outros;

  /**
   * Neither confirmation takes part in toString, equals or hashCode.
   */
  private ConfirmacaoVendaReservaPassagem confirmacaoVendaReservaPassagem;
  private ConfirmacaoDevolucaoPassagem confirmacaoDevolucaoPassagem;

  public static final String TIPO_VENDA_REGULAR = "R";
  public static final String TIPO_VENDA_IRREGULAR = "I";

  public static final int VENDA_COM_COORDENADA_TRUE = 1;
  public static final int VENDA_COM_COORDENADA_FALSE = 0;

  public static final int NUMERO_BILHETE = 0;
  public static final int ID_OPERACAO = 1;
  public static final int COD_HORARIO = 2;
  public static final int DATA_ABERTURA = 3;
  public static final int DATA_VENDA = 4;
  public static final int HORA_VENDA = 5;
  public static final int FORMA_PAGAMENTO = 6;
  public static final int COD_USUARIO = 7;
  public static final int COD_SESSAO = 8;
  public static final int COD_VENDA = 9;
  public static final int VALOR_TOTAL_BILHETE = 10;
  public static final int TIPO_VENDA = 11;
  public static final int COD_VIAGEM = 12;
  public static final int COD_PDA = 13;
  public static final int COD_EMPRESA = 14;
  public static final int COD_VEICULO = 15;
  public static final int DATA_FECHAMENTO = 16;
  public static final int HORA_FECHAMENTO = 17;
  public static final int VENDA_COM_COORDENADA = 18;
  public static final int COD_LINHA = 19;
  public static final int COD_ORIGEM = 20;
  public static final int COD_DESTINO = 21;
  public static final int VALOR_TAXA_EMBARQUE = 22;
  public static final int VALOR_SEGURO = 23;

  public Venda() {
    super();
  }

  public Integer getNumeroBilhete() {
    return numeroBilhete;
  }

  public void setNumeroBilhete(Integer numeroBilhete) {
    this.numeroBilhete = numeroBilhete;
  }

  public Operacao getOperacao() {
    return operacao;
  }

  public void setOperacao(Operacao operacao) {
    this.operacao = operacao;
  }

  public Integer getCodHorario() {
    return codHorario;
  }

  public void setCodHorario(Integer codHorario) {
    this.codHorario = codHorario;
  }

  public Date getDataAberturaViagem() {
    return dataAberturaViagem;
  }

  public void setDataAberturaViagem(Date dataAberturaViagem) {
    this.dataAberturaViagem = dataAberturaViagem;
  }

  public Date getDataAberturaVenda() {
    return dataAberturaVenda;
  }

  public void setDataAberturaVenda(Date dataAberturaVenda) {
    this.dataAberturaVenda = dataAberturaVenda;
  }

  public Date getDataAberturaCaixa() {
    return dataAberturaCaixa;
  }

  public void setDataAberturaCaixa(Date dataAberturaCaixa) {
    this.dataAberturaCaixa = dataAberturaCaixa;
  }

  public String getHoraAberturaVenda() {
    return horaAberturaVenda;
  }

  public void setHoraAberturaVenda(String horaAberturaVenda) {
    this.horaAberturaVenda = horaAberturaVenda;
  }

  public String getHoraAberturaCaixa() {
    return horaAberturaCaixa;
  }

  public void setHoraAberturaCaixa(String horaAberturaCaixa) {
    this.horaAberturaCaixa = horaAberturaCaixa;
  }

  public FormaPagamento getFormaPagamento() {
    return formaPagamento;
  }

  public void setFormaPagamento(FormaPagamento formaPagamento) {
    this.formaPagamento = formaPagamento;
  }

  public Integer getCodUsuario() {
    return codUsuario;
  }

  public void setCodUsuario(Integer codUsuario) {
    this.codUsuario = codUsuario;
  }

  public Integer getCodSessao() {
    return codSessao;
  }

  public void setCodSessao(Integer codSessao) {
    this.codSessao = codSessao;
  }

  public String getCodVenda() {
    return codVenda;
  }

  public void setCodVenda(String codVenda) {
    this.codVenda = codVenda;
  }

  public double getValorTotalBilhete() {
    return valorTotalBilhete;
  }

  public void setValorTotalBilhete(double valorTotalBilhete) {
    this.valorTotalBilhete = valorTotalBilhete;
  }

  public String getTipoVenda() {
    return tipoVenda;
  }

  public void setTipoVenda(String tipoVenda) {
    this.tipoVenda = tipoVenda;
  }

  public Viagem getViagem() {
    return viagem;
  }

  public void setViagem(Viagem viagem) {
    this.viagem = viagem;
  }

  public String getCodPDA() {
    return codPDA;
  }

  public void setCodPDA(String codPDA) {
    this.codPDA = codPDA;
  }

  public Empresa getEmpresa() {
    return empresa;
  }

  public void setEmpresa(Empresa empresa) {
    this.empresa = empresa;
  }

  public String getCodVeiculo() {
    return codVeiculo;
  }

  public void setCodVeiculo(String codVeiculo) {
    this.codVeiculo = codVeiculo;
  }

  public String getDataFechamento() {
    return dataFechamento;
  }

  public void setDataFechamento(String dataFechamento) {
    this.dataFechamento = dataFechamento;
  }

  public String getHoraFechamento() {
    return horaFechamento;
  }

  public void setHoraFechamento(String horaFechamento) {
    this.horaFechamento = horaFechamento;
  }

  public String getCodClasse() {
    return codClasse;
  }

  public void setCodClasse(String codClasse) {
    this.codClasse = codClasse;
  }

  public Linha getLinha() {
    return linha;
  }

  /**
   * Copies the line's class into codClasse before storing the line, so a null linha throws
   * NullPointerException and leaves both fields unchanged. A later setCodClasse call can still
   * replace the copied class.
   */
  public void setLinha(Linha linha) {
    this.setCodClasse(linha.getClasse());
    this.linha = linha;
  }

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

  public double getValorTaxaEmbarque() {
    return valorTaxaEmbarque;
  }

  public void setValorTaxaEmbarque(double valorTaxaEmbarque) {
    this.valorTaxaEmbarque = valorTaxaEmbarque;
  }

  public double getValorSeguro() {
    return valorSeguro;
  }

  public void setValorSeguro(double valorSeguro) {
    this.valorSeguro = valorSeguro;
  }

  public boolean getVendaCancelada() {
    return vendaCancelada;
  }

  /**
   * Overwrites codVenda on every call: true writes "c" and false writes an empty string, so any
   * code set earlier with setCodVenda is lost. To keep a custom code, call setCodVenda after this
   * setter.
   */
  public void setVendaCancelada(boolean vendaCancelada) {
    this.vendaCancelada = vendaCancelada;
    if (vendaCancelada) {
      this.setCodVenda("c");
    } else
    {
      this.setCodVenda("");
    }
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

  public ConfirmacaoVendaReservaPassagem getConfirmacaoVendaReservaPassagem() {
    return confirmacaoVendaReservaPassagem;
  }

  public void setConfirmacaoVendaReservaPassagem(
        ConfirmacaoVendaReservaPassagem confirmacaoVendaReservaPassagem) {
    this.confirmacaoVendaReservaPassagem = confirmacaoVendaReservaPassagem;
  }

  public ConfirmacaoDevolucaoPassagem getConfirmacaoDevolucaoPassagem() {
    return confirmacaoDevolucaoPassagem;
  }

  public void setConfirmacaoDevolucaoPassagem(
        ConfirmacaoDevolucaoPassagem confirmacaoDevolucaoPassagem) {
    this.confirmacaoDevolucaoPassagem = confirmacaoDevolucaoPassagem;
  }

  /**
   * Each step appends one field and a comma, and the last field, outros, has no trailing comma.
   * The order is: ticket number, operation id, schedule, trip opening date, sale opening date and
   * hour, payment description, user, session, sale code, total, sale type, PDA code, company,
   * vehicle, cash opening date and hour, line, origin, destination, class, boarding fee,
   * insurance, toll and other. Closing date and hour and the trip are not written.
   */
  public String toString() {
    // A fresh formatter is made on each call. The pattern yyyyMMdd renders a date as eight digits:
    // year, then month, then day.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    String retorno = "0x00643001,0x0000,";
    // A null ticket number is written as 0, so in the output a sale without a number looks the
    // same as ticket 0.
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.numeroBilhete == null ? "0"
            : this.numeroBilhete.toString()))
            .append(",").toString());
    // operacao must be non-null. Its id is written unquoted, like the other codes.
    retorno = retorno.concat(new StringBuffer(String.valueOf((
            this.operacao.getOperacaoId().intValue()
            )))
            .append(",").toString());
    // As with the ticket number, a null schedule code becomes 0, and the same holds further on for
    // user and session.
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.codHorario == null ? "0"
            : this.codHorario.toString()))
            .append(",").toString());
    // A null trip or sale opening date is written as a quoted empty value, two quote characters,
    // not as an empty field.
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.dataAberturaViagem == null
            ? "\"\""
            : new StringBuffer(String.valueOf('"'))
                    .append(dateFormat.format(this.dataAberturaViagem))
                    .append('"').toString()))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.dataAberturaVenda == null
            ? "\"\""
            : new StringBuffer(String.valueOf('"'))
                    .append(dateFormat.format(this.dataAberturaVenda))
                    .append('"').toString()))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
            .append(this.horaAberturaVenda)
            .append('"').append(",").toString());
    // formaPagamento is read without a null check, so a sale with no payment form makes toString
    // throw NullPointerException.
    retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
            .append(this.formaPagamento.getDescFormaPagamento())
            .append('"').append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.codUsuario == null ? "0"
            : this.codUsuario.toString()))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.codSessao == null ? "0"
            : this.codSessao.toString()))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
            .append(this.codVenda)
            .append('"').append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.valorTotalBilhete))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
            .append(this.tipoVenda)
            .append('"').append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
            .append(this.codPDA)
            .append('"').append(",").toString());
    // A missing company is written as a bare 0, while a present one is quoted; for example, code
    // 12 is written as "12" with the quotes.
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.empresa == null ? "0"
            : new StringBuffer(String.valueOf('"'))
                .append(this.empresa.getCodEmpresa()).append('"')
                .toString())).append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
            .append(this.codVeiculo)
            .append('"').append(",").toString());
    // Unlike the two earlier dates, a null cash opening date leaves the field empty, with no
    // quotes.
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.dataAberturaCaixa == null
            ? ""
            : new StringBuffer(String.valueOf('"'))
                    .append(dateFormat.format(this.dataAberturaCaixa))
                    .append('"').toString()))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
            .append(this.horaAberturaCaixa).append('"').append(",")
            .toString());
    // A null line, origin or destination leaves its field empty. When one is present, its code
    // must not be null, or toString throws NullPointerException.
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.linha == null ? ""
            : this.linha.getCodLinha().toString())).append(",")
            .toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.origem == null ? ""
            : this.origem.getCodLocalidade().toString()))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.destino == null ? ""
            : this.destino.getCodLocalidade().toString()))
            .append(",").toString());
    // codClasse is quoted only when present, and null gives an empty field.
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.codClasse == null
            ? ""
            : new StringBuffer(String.valueOf('"')).append(this.codClasse)
                    .append('"').toString())).append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.valorTaxaEmbarque))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.valorSeguro))
            .append(",").toString());
    retorno = retorno.concat(new StringBuffer(String.valueOf(this.pedagio))
            .append(",").toString());
    // With all four fare parts at zero, the record ends in 0.0,0.0,0.0,0.0.
    retorno = retorno.concat(String.valueOf(this.outros));
    return retorno;
  }

  /**
   * Hashes only numeroBilhete, in line with equals, as 31 plus its hash. Ticket 5 gives 36, and a
   * null ticket gives 31.
   */
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result
            + ((numeroBilhete == null) ? 0 : numeroBilhete.hashCode());
    return result;
  }

  /**
   * Two sales are equal when their ticket numbers match, including when both are null. Every other
   * field is ignored, even the cancellation flag, so all unnumbered sales count as one in a set.
   */
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (!(obj instanceof Venda)) {
      return false;
    }

    Venda venda = (Venda) obj;

    if (venda.getNumeroBilhete() == null ? this.numeroBilhete != null
            : !venda.getNumeroBilhete().equals(this.numeroBilhete)) {
      return false;
    }

    return true;
  }
}
