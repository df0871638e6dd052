/*
 * Holds one trip: id, vehicle, line and service codes, trip date and hour, situation, and closing
 * date and hour, plus references to a Caixa, a Linha and a Horario. The line and service codes
 * have no setters of their own; setLinha and setHorario copy them in. toString flattens the codes
 * and dates into one comma-separated record with the same fixed prefix Venda uses, and writes the
 * bare word null for missing numbers and dates.
 */
package com.sysavik.vendedor.vo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Viagem implements Serializable {
    private static final long serialVersionUID = -1989810824548919256L;

    private Integer idViagem;
    private String codVeiculo;
    private Integer codLinha;
    private Integer codServico;
    private Date dataViagem;
    private String horaViagem;
    private String situacaoViagem;
    private Date dataFechamentoViagem;
    private String horaFechamentoViagem;

    private Caixa caixa;
    private Linha linha;
    private Horario horario;

    public static int ID_VIAGEM = 0;
    public static int COD_VEICULO = 1;
    public static int COD_LINHA = 2;
    public static int COD_SERVICO = 3;
    public static int DATA_FECHAMENTO = 4;
    public static int HORA_FECHAMENTO = 5;
    public static int SITUACAO_VIAGEM = 6;
    public static int DATA_FECHAMENTO_VIAGEM = 7;
    public static int HORA_FECHAMENTO_VIAGEM = 8;

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public String getCodVeiculo() {
        return codVeiculo;
    }

    public void setCodVeiculo(String codVeiculo) {
        this.codVeiculo = codVeiculo;
    }

    public Integer getCodLinha() {
        return codLinha;
    }

    public Integer getCodServico() {
        return codServico;
    }

    /**
     * Reads the dataViagem field, the same one as getDataViagem and setDataViagem, so both
     * accessor pairs always see the same value. dataFechamentoViagem is a separate field.
     */
    public Date getDataFechamento() {
        return dataViagem;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataViagem = dataFechamento;
    }

    public String getHoraViagem() {
        return horaViagem;
    }

    public String getSituacaoViagem() {
        return situacaoViagem;
    }

    public void setSituacaoViagem(String situacaoViagem) {
        this.situacaoViagem = situacaoViagem;
    }

    public Date getDataFechamentoViagem() {
        return dataFechamentoViagem;
    }

    public void setDataFechamentoViagem(Date dataFechamentoViagem) {
        this.dataFechamentoViagem = dataFechamentoViagem;
    }

    public String getHoraFechamentoViagem() {
        return horaFechamentoViagem;
    }

    public void setHoraFechamentoViagem(String horaFechamentoViagem) {
        this.horaFechamentoViagem = horaFechamentoViagem;
    }

    public Caixa getCaixa() {
        return caixa;
    }

    public void setCaixa(Caixa caixa) {
        this.caixa = caixa;
    }

    public Linha getLinha() {
        return linha;
    }

    /**
     * Copies the line's code into codLinha before storing the line, so a null linha throws
     * NullPointerException. The copy is taken once, so a later change to the Linha's code does not
     * reach codLinha.
     */
    public void setLinha(Linha linha) {
        this.codLinha = linha.getCodLinha();
        this.linha = linha;
    }

    public Horario getHorario() {
        return horario;
    }

    public void setHorario(Horario horario) {
        // codServico comes from the horario's service code. A null horario throws
        // NullPointerException before anything is stored.
        this.codServico = Integer.valueOf(horario.getCodServico());
        this.horario = horario;
    }

    public Date getDataViagem() {
        return dataViagem;
    }

    public void setDataViagem(Date dataViagem) {
        this.dataViagem = dataViagem;
    }

    public void setHoraViagem(String horaViagem) {
        this.horaViagem = horaViagem;
    }

    /**
     * Writes id, vehicle, line, service, trip date, trip hour, situation, closing date and closing
     * hour, the last without a trailing comma. The Caixa, Linha and Horario references themselves
     * are not written.
     */
    public String toString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String retorno = "0x00643001,0x0000,";
        // Null Integer codes and null dates become the bare word null. A null text field such as
        // codVeiculo becomes null between quotes, because StringBuffer appends a null string as
        // those four letters.
        retorno = retorno.concat(new StringBuffer(String.valueOf(
                idViagem == null ? "null" : idViagem.toString()))
                .append(",").toString());
        retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
                .append(codVeiculo).append('"').append(",").toString());
        retorno = retorno.concat(new StringBuffer(String.valueOf(
                codLinha == null ? "null" : codLinha.toString()))
                .append(",").toString());
        retorno = retorno.concat(new StringBuffer(String.valueOf(
                codServico == null ? "null" : codServico.toString()))
                .append(",").toString());
        // This field holds dataViagem, which setDataFechamento also writes. A date renders as
        // eight yyyyMMdd digits inside quotes.
        retorno = retorno.concat(new StringBuffer(String.valueOf(
                dataViagem == null ? "null" : new StringBuffer("\"")
                        .append(dateFormat.format(dataViagem)).append('"')
                        .toString())).append(",").toString());
        retorno = retorno.concat(
                new StringBuffer(String.valueOf('"')).append(horaViagem)
                        .append('"').append(",").toString());
        retorno = retorno
                .concat(new StringBuffer(String.valueOf('"'))
                        .append(situacaoViagem).append('"').append(",")
                        .toString());
        retorno = retorno
                .concat(new StringBuffer(String.valueOf(
                        dataFechamentoViagem == null
                                ? "null"
                                : new StringBuffer(String.valueOf('"'))
                                        .append(dateFormat
                                                .format(dataFechamentoViagem))
                                        .append('"').toString()))
                        .append(",").toString());
        retorno = retorno.concat(new StringBuffer(String.valueOf('"'))
                .append(horaFechamentoViagem).append('"').toString());
        return retorno;
    }
}
