/*
 * Prints fixed-layout receipts and reports on a printer driven through the static MF2351JavaDll
 * calls: cash opening, sale coupon, ticket cancellation, inspection report, trip summary, trip
 * closing and cash closing. Each print method follows the same sequence: select font language 0,
 * open the printer, print a header whose title is switched to a larger bold font and back, print
 * body lines, check PRN_PrintAndWaitComplete, then feed paper. The header, sale and cancellation
 * tables share the 32-character width of the separator rows, and formatarString pads or cuts each
 * table cell to fit that width. No Java state is kept between calls; every timestamp is taken
 * fresh from the clock.
 */
import com.rjconsultores.vendedor.util.ImpressoraException;
import com.sysavik.vendedor.vo.Caixa;
import com.sysavik.vendedor.vo.DetalheHorario;
import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.FormaPagamento;
import com.sysavik.vendedor.vo.Horario;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.Localidade;
import com.sysavik.vendedor.vo.PDA;
import com.sysavik.vendedor.vo.Usuario;
import com.sysavik.vendedor.vo.Venda;
import com.sysavik.vendedor.vo.Viagem;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Holds only static methods and no fields, so callers pass every value in and nothing is cached;
 * each method sets font, bold and alignment itself before printing instead of relying on what an
 * earlier call left on the device.
 */
public class PrintUtil {
	
	/**
	* @param operador
	* @param empresa
	* @param caixa
	* @throws ImpressoraException
	*/
	public static void printAberturaCaixa(Usuario operador, Empresa empresa, Caixa caixa) throws ImpressoraException {
		// Prints the cash opening slip from the operator, company and Caixa, ending with a blank
		// signature line above the operator's registration number; it reads only carro and
		// catracaInicial from the Caixa, and prints the current time as the opening date.
		MF2351JavaDll.PRN_SetFontLang(0);
		String data;
		byte bFont;
		byte bForEcr;
		byte bZoom;
		// The same pattern and zone are used in every method here, so a printed timestamp always
		// reads day/month/year followed by hour and minute in 24-hour form.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		Calendar calendario = Calendar.getInstance();
		// A fixed offset of three hours behind UTC is used instead of a named region, so the
		// printed time never shifts for daylight saving, whatever the device's default zone is.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		data = dateFormat.format(calendario.getTime());
		bFont = 24;
		bForEcr = 24;
		bZoom = 0;
		// The printer is opened after the font language is chosen and before any font, bold or
		// text call, and all later calls in the method assume it is open.
		MF2351JavaDll.PRN_Open();
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold(0);
		MF2351JavaDll.PRN_PrintJava("=================================");
		// The title alone is printed in the 48/48 font, bold and centred; the following lines
		// restore the 24/24 font and normal weight so the separator and body use the base size.
		bFont     = 48;
		bForEcr   = 48;	
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);	
		MF2351JavaDll.PRN_SetBold(1);
		MF2351JavaDll.PRN_SetAlign(1);
		MF2351JavaDll.PRN_PrintJava("ABERTURA CAIXA");
		bFont     = 24;
		bForEcr   = 24;	
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);	
		MF2351JavaDll.PRN_SetBold(0);
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_SetAlign(0);
		
		
		MF2351JavaDll.PRN_PrintJava(empresa.getNomeEmpresa()+"\n");
		MF2351JavaDll.PRN_PrintJava(empresa.getEndEmpresa()+"\n");
		MF2351JavaDll.PRN_PrintJava("IE:" + empresa.getInscricaoEstadual() + "\n");
		MF2351JavaDll.PRN_PrintJava("CNPJ:" + empresa.getCgc()+"\n");
		MF2351JavaDll.PRN_PrintJava("--------------------------------");		
		// The equipment number is a fixed literal, so every opening slip shows the same value
		// regardless of the device.
		MF2351JavaDll.PRN_PrintJava("Equipamento.: 00001\n");
		MF2351JavaDll.PRN_PrintJava("Data Abertura:"+data+"\n");
		MF2351JavaDll.PRN_PrintJava("Operador......: "+operador.getMatricula()+"\n");
		
		// Carro and catraca lines are optional: a null value drops the whole line instead of
		// printing the text "null".
		if (caixa.getCarro() != null){
			MF2351JavaDll.PRN_PrintJava("Carro.........: "+caixa.getCarro()+"\n");
		}
		if (caixa.getCatracaInicial() != null){
			MF2351JavaDll.PRN_PrintJava("Catraca.......: "+caixa.getCatracaInicial()+"\n");
		}
			
		//espaço final da linha
		MF2351JavaDll.PRN_PrintJava("\n\n\n\n\n");
		
		
		// The underscore row is the signature line; the five newlines above it leave room for a
		// handwritten signature.
		MF2351JavaDll.PRN_PrintJava("________________________________");
		MF2351JavaDll.PRN_PrintJava("Operador matricula "+operador.getMatricula());
		int retornoImpressao = MF2351JavaDll.PRN_PrintAndWaitComplete();
		// Because of the short-circuit, PRN_PrintAndWaitComplete runs a second time only when the
		// first call returned 0, and a nonzero result from either call throws ImpressoraException,
		// so the final feed is skipped.
		if (retornoImpressao != 0 || MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		// The paper feed runs only after the print succeeded; an exception above leaves the slip
		// without this trailing feed.
		MF2351JavaDll.PRN_FeedLine ((byte)80);
	}
	
	/**
	 * @param venda
	 * @param operador
	 * @param origem
	 * @param destino
	 * @param linha
	 * @param deho
	 * @param pda
	 * @param empresa
	 * @param formaDePagamento
	 * @param valorTotal
	 * @param idBilhete
	 * @throws ImpressoraException
	 */
	public static void printCupom(Venda venda, 
			Usuario operador,
			Localidade origem,
			Localidade destino,
			Linha linha,
			DetalheHorario deho,
			PDA pda,
			Empresa empresa,
			FormaPagamento formaDePagamento,
			BigDecimal valorTotal,
			Integer idBilhete)throws ImpressoraException {
		// Prints the boarding sale coupon in two flushes: header and route data first, then the
		// price breakdown, total, payment form, timestamp and operator; the pda parameter is not
		// read here.
		MF2351JavaDll.PRN_SetFontLang(0);
		String data;
		byte bFont;
		byte bForEcr;
		byte bZoom;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		Calendar calendario = Calendar.getInstance();
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		data = dateFormat.format(calendario.getTime());
		bFont = 24;
		bForEcr = 24;
		bZoom = 0;
		MF2351JavaDll.PRN_Open();
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold(0);
		//imprimindo nome empresa
		MF2351JavaDll.PRN_PrintJava(empresa.getNomeEmpresa()+"\n");	
		MF2351JavaDll.PRN_PrintJava("=================================");
		bFont     = 48;
		bForEcr   = 32;	
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);	
		MF2351JavaDll.PRN_SetBold(1);
		MF2351JavaDll.PRN_SetAlign(1);
		MF2351JavaDll.PRN_PrintJava("CUPOM EMBARCADO\n");
		bFont     = 24;
		bForEcr   = 24;	
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);	
		MF2351JavaDll.PRN_SetBold(0);
		MF2351JavaDll.PRN_SetAlign(0);		
		MF2351JavaDll.PRN_PrintJava("BILHETE PASSAGEM RODOVIARIO-CD\n");	
		MF2351JavaDll.PRN_PrintJava("================================");
		
		//cabeçalho informações
		MF2351JavaDll.PRN_PrintJava("Bilhete N..: "+idBilhete.toString()+"\n");
		// Linha description, Localidade descriptions and the operator's matricula are concatenated
		// directly, so a null value prints as the text "null" rather than failing.
		MF2351JavaDll.PRN_PrintJava("Linha......: "+ linha.getDescLinha()+"\n");
		// A null prefix still prints the label with an empty value, keeping the coupon layout
		// identical whether or not the line has a prefix.
		if (linha.getPrefixo() != null){
			MF2351JavaDll.PRN_PrintJava("Prefixo....: "+linha.getPrefixo().toString()+"\n");
		}else{
			MF2351JavaDll.PRN_PrintJava("Prefixo....: "+"\n");
		}
		MF2351JavaDll.PRN_PrintJava("De.........: "+origem.getDescLocalidade()+"\n");
		MF2351JavaDll.PRN_PrintJava("Para.......: "+destino.getDescLocalidade()+"\n");
		// The travel date on the sale coupon is the current time taken when the method started,
		// not a value from Venda or DetalheHorario.
		MF2351JavaDll.PRN_PrintJava("Data Viagem:"+data+"\n");
		// getCodServico() is dereferenced with toString(), so a DetalheHorario without a service
		// code throws NullPointerException before anything is flushed.
		MF2351JavaDll.PRN_PrintJava("Servico....: "+deho.getCodServico().toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("================================");
		
		// The column heading is sent as two separate strings; the second is passed to the printer
		// exactly as written, since this code applies no String.format to it.
		MF2351JavaDll.PRN_PrintJava("Descricao");
		MF2351JavaDll.PRN_PrintJava("%-5sValor");
		// The first flush covers everything queued since the open; a nonzero result throws
		// ImpressoraException, so no price line is printed after a header failure.
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}
		//-------------------------------------------------------
		BigDecimal valorTarifa = valorTotal;
		// Insurance, toll and boarding fee are each built from the text form of the Venda getter,
		// so the BigDecimal keeps the digits of that text; text that is not a valid number makes
		// the constructor throw NumberFormatException.
		BigDecimal valorSeguro = new BigDecimal(String.valueOf(venda.getValorSeguro()));
		BigDecimal valorPedagio = new BigDecimal(String.valueOf(venda.getPedagio()));
		BigDecimal valorTaxa = new BigDecimal(String.valueOf(venda.getValorTaxaEmbarque()));
		
		// The fare is derived by subtracting the three extras from the total, e.g. total 50.00
		// minus insurance 1.5, toll 2.00 and fee 3.00 gives 43.50; it is printed without setScale,
		// so its scale is the largest scale among the operands.
		valorTarifa = valorTarifa.subtract(valorSeguro);
		valorTarifa = valorTarifa.subtract(valorPedagio);
		valorTarifa = valorTarifa.subtract(valorTaxa);		
		
		
		//-------------------------------------------------------
		
		
		MF2351JavaDll.PRN_PrintJava("Tarifa.......: "+valorTarifa.toString()+"\n");
		// compareTo returns 1 only for amounts above zero, so a zero or negative insurance, fee or
		// toll is left off the coupon while the fare line always appears.
		if (valorSeguro != null && valorSeguro.compareTo(BigDecimal.ZERO) == 1){
			MF2351JavaDll.PRN_PrintJava("Seguro.......: "+valorSeguro.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		}
		if (valorTaxa != null && valorTaxa.compareTo(BigDecimal.ZERO) == 1){
			MF2351JavaDll.PRN_PrintJava("Taxa.........: "+valorTaxa.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		}
		if (valorPedagio != null && valorPedagio.compareTo(BigDecimal.ZERO) == 1){
			MF2351JavaDll.PRN_PrintJava("Pedagio.......: "+valorPedagio.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		}		
		// The total and extras are rounded half-up to two decimals for printing only; the fare
		// above is computed from the unrounded values, so the printed parts may differ from the
		// printed total by a cent.
		MF2351JavaDll.PRN_PrintJava("Total........: "+valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		// The FormaPagamento object itself is concatenated here, so the line shows whatever its
		// toString returns, unlike the cancellation slip, which prints getDescFormaPagamento.
		MF2351JavaDll.PRN_PrintJava("Pagamento em.: "+formaDePagamento +"\n");//forma de pagamento
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_PrintJava(data+"\n");
		MF2351JavaDll.PRN_PrintJava("Operador: "+operador.getMatricula()+"\n");
		// Second flush for the price block and footer; failure throws before the feed, so the
		// coupon is left without its trailing paper advance.
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		
		//espaço final da linha
		MF2351JavaDll.PRN_FeedLine( (byte)60);
	}
	
	/**
	 * @param venda
	 * @param operador
	 * @param origem
	 * @param destino
	 * @param linha
	 * @param deho
	 * @param pda
	 * @param empresa
	 * @param formaDePagamento
	 * @param valorTotal
	 * @param dataVenda
	 * @throws ImpressoraException
	 */
	public static void printCancelamentoCupom(Venda venda, 
			Usuario operador,
			Localidade origem,
			Localidade destino,
			Linha linha,
			DetalheHorario deho,
			PDA pda,
			Empresa empresa,
			FormaPagamento formaDePagamento,
			BigDecimal valorTotal,
			String dataVenda)throws ImpressoraException {
		// Prints a cancellation slip with the same header and route block as the sale coupon, but
		// the ticket number comes from the Venda, the travel date from the dataVenda text, and it
		// adds centred notices before the footer.
		MF2351JavaDll.PRN_SetFontLang(0);
		String data;
		byte bFont;
		byte bForEcr;
		byte bZoom;
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		Calendar calendario = Calendar.getInstance();
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		data = dateFormat.format(calendario.getTime());
		bFont = 24;
		bForEcr = 24;
		bZoom = 0;
		MF2351JavaDll.PRN_Open();
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold(0);
		//imprimindo nome empresa
		MF2351JavaDll.PRN_PrintJava(empresa.getNomeEmpresa()+"\n");	
		MF2351JavaDll.PRN_PrintJava("=================================");
		bFont     = 48;
		bForEcr   = 32;	
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);	
		MF2351JavaDll.PRN_SetBold(1);
		MF2351JavaDll.PRN_SetAlign(1);
		MF2351JavaDll.PRN_PrintJava("CANCELAMENTO DE BILHETE\n");
		bFont     = 24;
		bForEcr   = 24;	
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);	
		MF2351JavaDll.PRN_SetBold(0);
		MF2351JavaDll.PRN_SetAlign(0);		
		MF2351JavaDll.PRN_PrintJava("BILHETE PASSAGEM RODOVIARIO-CD\n");	
		MF2351JavaDll.PRN_PrintJava("================================");
		
		
		//cabeçalho informações
		MF2351JavaDll.PRN_PrintJava("Bilhete N..: "+venda.getNumeroBilhete()+"\n");
		MF2351JavaDll.PRN_PrintJava("Linha......: "+ linha.getDescLinha()+"\n");
		if (linha.getPrefixo() != null){
			MF2351JavaDll.PRN_PrintJava("Prefixo....: "+linha.getPrefixo().toString()+"\n");
		}else{
			MF2351JavaDll.PRN_PrintJava("Prefixo....: "+"\n");
		}
		MF2351JavaDll.PRN_PrintJava("De.........: "+origem.getDescLocalidade()+"\n");
		MF2351JavaDll.PRN_PrintJava("Para.......: "+destino.getDescLocalidade()+"\n");
		// dataVenda is printed as given, without parsing or reformatting, while the footer further
		// down still shows the current time.
		MF2351JavaDll.PRN_PrintJava("Data Viagem:"+dataVenda+"\n");
		MF2351JavaDll.PRN_PrintJava("Servico....: "+deho.getCodServico().toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("================================");
		
		MF2351JavaDll.PRN_PrintJava("Descricao");
		MF2351JavaDll.PRN_PrintJava("%-5sValor");
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}
		// Bold off and left alignment are set again after the first flush before the amounts are
		// printed.
		MF2351JavaDll.PRN_SetBold(0);
		MF2351JavaDll.PRN_SetAlign(0);
		
		//-------------------------------------------------------
		BigDecimal valorTarifa = valorTotal;
		// Same derivation as on the sale coupon: fare equals total minus insurance, toll and
		// boarding fee, e.g. 80.00 minus 2.00, 0 and 5.00 gives 73.00.
		BigDecimal valorSeguro = new BigDecimal(String.valueOf(venda.getValorSeguro()));
		BigDecimal valorPedagio = new BigDecimal(String.valueOf(venda.getPedagio()));
		BigDecimal valorTaxa = new BigDecimal(String.valueOf(venda.getValorTaxaEmbarque()));
		
		valorTarifa = valorTarifa.subtract(valorSeguro);
		valorTarifa = valorTarifa.subtract(valorPedagio);
		valorTarifa = valorTarifa.subtract(valorTaxa);		
		//-------------------------------------------------------
		
		
		
		
		MF2351JavaDll.PRN_PrintJava("Tarifa.......: "+valorTarifa.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		// These values are built with a constructor just above and so are not null here, which
		// means every extra is printed, zero amounts included, unlike the sale coupon that prints
		// only positive amounts.
		if (valorSeguro != null){
			MF2351JavaDll.PRN_PrintJava("Seguro.......: "+valorSeguro.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		}
		if (valorTaxa != null){
			MF2351JavaDll.PRN_PrintJava("Taxa.........: "+valorTaxa.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		}
		if (valorPedagio != null){
			MF2351JavaDll.PRN_PrintJava("Pedagio.......: "+valorPedagio.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		}		
		MF2351JavaDll.PRN_PrintJava("Total........: "+valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		// Uses the payment form's description text, so a null formaDePagamento throws
		// NullPointerException at this point.
		MF2351JavaDll.PRN_PrintJava("Pagamento em.: "+formaDePagamento.getDescFormaPagamento() +"\n");//forma de pagamento
		MF2351JavaDll.PRN_PrintJava("--------------------------------");
		
		//alinhar centralizado
		MF2351JavaDll.PRN_SetAlign(1);
		
		// Alignment 1 centres the two notice lines and the separator; alignment is reset to 0
		// right after so the timestamp and operator print left-aligned.
		MF2351JavaDll.PRN_PrintJava("Guardar o comprovante junto com o bilhete de venda"+"\n");
		MF2351JavaDll.PRN_PrintJava("VALIDO QUANDO O BILHETE DA VENDA NAO FOI DESTACADO"+"\n");
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_SetAlign(0);
		
		MF2351JavaDll.PRN_PrintJava(data+"\n");
		MF2351JavaDll.PRN_PrintJava("Operador: "+operador.getMatricula()+"\n");
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		
		//espaço final da linha
		MF2351JavaDll.PRN_FeedLine ((byte)60);
		
	}
	
	/**
	 * @param hmVendas
	 * @param hmVendasCanceladas
	 * @param operador
	 * @param horario
	 * @param totalVendido
	 * @param totalCancelado
	 * @param vendaBruta
	 * @param cancelamentos
	 * @param vendaLiquida
	 * @param primeiroBilhete
	 * @param ultimoBilhete
	 * @throws ImpressoraException
	 */
	public static void printFiscalizacao(HashMap hmVendas,HashMap hmVendasCanceladas,Usuario operador,
			Horario horario,
			int totalVendido,
			int totalCancelado,
			BigDecimal vendaBruta,
			BigDecimal cancelamentos,
			BigDecimal vendaLiquida,
			int primeiroBilhete,
			int ultimoBilhete)throws ImpressoraException {	

		// Prints an inspection report for an operator and Horario: counters and totals come
		// ready-made from the caller, while the per-route sale and cancellation tables are built
		// here from the two maps, whose values are lists of Venda grouped by a key.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		Calendar calendario = Calendar.getInstance();
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		String data = dateFormat.format(calendario.getTime());	
		// Keys are copied to arrays before printing; HashMap gives no ordering, so the route rows
		// may appear in any order.
		Object[] keysVendas = hmVendas.keySet().toArray();
		Object[] keysVendasCanceladas = hmVendasCanceladas.keySet().toArray();
		byte bFont;
		byte bForEcr;
		byte bZoom;
		// The company name comes from the first entry of FileUtil.carregaEmpresas(), not from a
		// parameter, so the loaded list must hold at least one Empresa.
		Empresa empresa = (Empresa)FileUtil.carregaEmpresas().get(0);
		
		//configurando impressao em portugues
		MF2351JavaDll.PRN_SetFontLang(0);
		bFont = 24;
		bForEcr = 24;
		bZoom = 0;
		MF2351JavaDll.PRN_Open();
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (0);
		//imprimindo nome empresa
		MF2351JavaDll.PRN_PrintJava(empresa.getNomeEmpresa()+"\n");	
		MF2351JavaDll.PRN_PrintJava("=================================");
		bFont = 48;
		bForEcr = 32;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (1);
		MF2351JavaDll.PRN_SetAlign(1);
		MF2351JavaDll.PRN_PrintJava("FISCALIZACAO");
		bForEcr = 24;
		bFont = 24;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);		
		MF2351JavaDll.PRN_SetBold (0);
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_SetAlign(0);
		MF2351JavaDll.PRN_PrintJava("\n"+"Operador....:"+operador.getMatricula()+"\n");
		// getHoraServico is concatenated as returned, without the date formatter used for the
		// footer.
		MF2351JavaDll.PRN_PrintJava("Data Inicial.:"+horario.getHoraServico()+"\n");
		MF2351JavaDll.PRN_PrintJava("----------CONTADORES------------");
		MF2351JavaDll.PRN_PrintJava("N primeiro cupom.....: "+primeiroBilhete+" \n");
		MF2351JavaDll.PRN_PrintJava("N Ultimo cupom.......: "+ultimoBilhete+"\n");
		
		MF2351JavaDll.PRN_PrintJava("N cupons vendidos....: "+totalVendido+"\n");
		MF2351JavaDll.PRN_PrintJava("N cupons cancelados..: "+totalCancelado+"\n");
		MF2351JavaDll.PRN_PrintJava("------------VENDAS--------------");
		// The four heading pieces are sent separately and the flush below pushes them out; the
		// data rows use formatarString to fill the same 32-character width.
		MF2351JavaDll.PRN_PrintJava("Origem");
		MF2351JavaDll.PRN_PrintJava("%-4sDestino");
		MF2351JavaDll.PRN_PrintJava("%-4sQtde");
		MF2351JavaDll.PRN_PrintJava("%-2sTotal");
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}
		// Each map entry becomes one row: origin and destination are read from the list's first
		// Venda, so every list must hold at least one sale or get(0) fails with an exception.
		for(int i = 0; i < keysVendas.length; i++ ){
			ArrayList lsVenda = (ArrayList) hmVendas.get(keysVendas[i]);			
			String origem = ((Venda)lsVenda.get(0)).getOrigem().getDescLocalidade();
			String destino = ((Venda)lsVenda.get(0)).getDestino().getDescLocalidade();
			// Qtde is the list size and the row total is the sum of each Venda's
			// getValorTotalBilhete, e.g. three tickets of 25.00 give qtde 3 and total 75.00.
			Integer qtde = new Integer(lsVenda.size());
			BigDecimal valorTotal = new BigDecimal("0");
			for (int j = 0; j < lsVenda.size();j++){
				valorTotal = valorTotal.add(new BigDecimal(((Venda)lsVenda.get(j)).getValorTotalBilhete()));
			}				
			// Cells are 8, 2+8, 3+2 and 2+7 characters wide, 32 in all; a description longer than
			// 8 is cut, e.g. a 12-letter city name keeps its first 8 letters.
			MF2351JavaDll.PRN_PrintJava(formatarString(8,0,origem));
			MF2351JavaDll.PRN_PrintJava(formatarString(8,1,destino));
			MF2351JavaDll.PRN_PrintJava(formatarString(2,2,qtde.toString()));
			MF2351JavaDll.PRN_PrintJava(formatarString(7,1,valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()) + "\n");			
		}
		// The cancellation table repeats the sale table's layout and summing over
		// hmVendasCanceladas, with the quantity column headed Num.
		MF2351JavaDll.PRN_PrintJava("---------CANCELAMENTOS----------");
		MF2351JavaDll.PRN_PrintJava("Origem");
		MF2351JavaDll.PRN_PrintJava("%-4sDestino");
		MF2351JavaDll.PRN_PrintJava("%-4sNum");
		MF2351JavaDll.PRN_PrintJava("%-2sTotal");
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		for(int i = 0; i < keysVendasCanceladas.length; i++ ){
			ArrayList lsVendasCanceladas = (ArrayList) hmVendasCanceladas.get(keysVendasCanceladas[i]);			
			String origem = ((Venda)lsVendasCanceladas.get(0)).getOrigem().getDescLocalidade();
			String destino = ((Venda)lsVendasCanceladas.get(0)).getDestino().getDescLocalidade();
			Integer qtde = new Integer(lsVendasCanceladas.size());
			BigDecimal valorTotal = new BigDecimal("0");
			for (int j = 0; j < lsVendasCanceladas.size();j++){
				valorTotal = valorTotal.add(new BigDecimal(((Venda)lsVendasCanceladas.get(j)).getValorTotalBilhete()));
			}		
			
			// Usando função formatarString criada para auxiliar imprimindo 
			// conforme colunas acima 
			MF2351JavaDll.PRN_PrintJava(formatarString(8,0,origem));
			MF2351JavaDll.PRN_PrintJava(formatarString(8,1,destino));
			MF2351JavaDll.PRN_PrintJava(formatarString(2,2,qtde.toString()));
			MF2351JavaDll.PRN_PrintJava(formatarString(7,1,valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()) + "\n");
		}
		MF2351JavaDll.PRN_PrintJava("---------TOTALIZADORES----------");
		// The totals printed here are the caller's vendaBruta, cancelamentos and vendaLiquida, not
		// the sums computed in the loops above, so they can differ if the caller passes other
		// figures.
		MF2351JavaDll.PRN_PrintJava("Venda Bruta R$.....: "+vendaBruta.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Cancelamentos R$...: "+cancelamentos.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Venda Liquida R$...: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("------FORMAS DE PAGAMENTOS------");
		// The cash line repeats vendaLiquida, so the entire net amount is shown under that single
		// payment form.
		MF2351JavaDll.PRN_PrintJava("Dinheiro: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_PrintJava(data);
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		
		//espaço final da linha
		MF2351JavaDll.PRN_FeedLine ((byte)60);
		
		// This is the only method in this class that calls PRN_Close after its feed; every other
		// print method returns with the printer left as the last call left it.
		MF2351JavaDll.PRN_Close();
	}
	
	/**
	 * @param horario
	 * @param origem
	 * @param destino
	 * @param totalVendido
	 * @param totalCancelado
	 * @param vendaBruta
	 * @param cancelamentos
	 * @param vendaLiquida
	 * @param primeiroBilhete
	 * @param ultimoBilhete
	 * @throws ImpressoraException
	 */
	public static void printResumoViagem(
			Horario horario,
			Localidade origem,
			Localidade destino,
			int totalVendido,
			int totalCancelado,
			BigDecimal vendaBruta,
			BigDecimal cancelamentos,
			BigDecimal vendaLiquida,
			int primeiroBilhete,
			int ultimoBilhete
			)throws ImpressoraException{
		// Prints a trip summary with origin, start time, destination, counters and totals, all
		// passed in; unlike the inspection and trip-closing reports it has no per-route tables and
		// needs no maps.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		Calendar calendario = Calendar.getInstance();
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		String data = dateFormat.format(calendario.getTime());
		
		byte bFont;
		byte bForEcr;
		byte bZoom;		
		
		// As in the other reports, the company name is taken from the first loaded Empresa.
		Empresa empresa = (Empresa)FileUtil.carregaEmpresas().get(0);
		
		//configurando impressao em portugues
		MF2351JavaDll.PRN_SetFontLang(0);
		bFont = 24;
		bForEcr = 24;
		bZoom = 0;
		MF2351JavaDll.PRN_Open();
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (0);
		//imprimindo nome empresa
		MF2351JavaDll.PRN_PrintJava(empresa.getNomeEmpresa()+"\n");	
		MF2351JavaDll.PRN_PrintJava("=================================");
		bFont = 48;
		bForEcr = 32;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (1);
		MF2351JavaDll.PRN_SetAlign(1);
		MF2351JavaDll.PRN_PrintJava("RESUMO VIAGEM");
		bForEcr = 24;
		bFont = 24;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (0);
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_SetAlign(0);
		// imprimindo dados montados
		MF2351JavaDll.PRN_PrintJava("Partida da Viagem: "+
				origem.getDescLocalidade()+"\n");
		// The start time is the Horario's service hour concatenated as returned, not a value run
		// through the formatter.
		MF2351JavaDll.PRN_PrintJava("Data Inicial.: "+
				horario.getHoraServico() +"\n");
		MF2351JavaDll.PRN_PrintJava("Chegada da Viagem: "+
				destino.getDescLocalidade()+"\n");
		
		MF2351JavaDll.PRN_PrintJava("----------CONTADORES------------");
		MF2351JavaDll.PRN_PrintJava("N primeiro cupom.....: "+primeiroBilhete+" \n");
		MF2351JavaDll.PRN_PrintJava("N Ultimo cupom.......: "+ultimoBilhete+"\n");
		MF2351JavaDll.PRN_PrintJava("N cupons vendidos....: "+totalVendido+"\n");
		MF2351JavaDll.PRN_PrintJava("N cupons cancelados..: "+totalCancelado+"\n");
		MF2351JavaDll.PRN_PrintJava("---------TOTALIZADORES----------");
		
		// Each total is rounded half-up to two decimals only for printing, e.g. 12.345 prints as
		// 12.35; a null argument throws NullPointerException before the flush.
		MF2351JavaDll.PRN_PrintJava("Venda Bruta R$.....: "+vendaBruta.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Cancelamentos R$...: "+cancelamentos.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Venda Liquida R$...: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("------FORMAS DE PAGAMENTOS------");
		MF2351JavaDll.PRN_PrintJava("Dinheiro: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_PrintJava(data);
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		
		//espaço final da linha
		MF2351JavaDll.PRN_FeedLine ((byte)60);
	}
	
	/**
	 * @param viagem
	 * @param hmVendas
	 * @param hmVendasCanceladas
	 * @param operador
	 * @param horario
	 * @param totalVendido
	 * @param totalCancelado
	 * @param vendaBruta
	 * @param cancelamentos
	 * @param vendaLiquida
	 * @param primeiroBilhete
	 * @param ultimoBilhete
	 * @throws ImpressoraException
	 */
	public static void printFechamentoViagem(
			Viagem viagem,
			HashMap hmVendas,
			HashMap hmVendasCanceladas,
			Usuario operador,
			Horario horario,
			int totalVendido,
			int totalCancelado,
			BigDecimal vendaBruta,
			BigDecimal cancelamentos,
			BigDecimal vendaLiquida,
			int primeiroBilhete,
			int ultimoBilhete)throws ImpressoraException {
	
		// Prints the trip closing report: the header carries data from the Viagem, then the same
		// counters, per-route sale and cancellation tables, totals and cash line as the inspection
		// report.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		Calendar calendario = Calendar.getInstance();
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		String data = dateFormat.format(calendario.getTime());	
		
		// Both maps must be non-null and each list in them non-empty, as the tables below read
		// element 0 of every list.
		Object[] keysVendas = hmVendas.keySet().toArray();
		Object[] keysVendasCanceladas = hmVendasCanceladas.keySet().toArray();
		byte bFont;
		byte bForEcr;
		byte bZoom;
		Empresa empresa = (Empresa)FileUtil.carregaEmpresas().get(0);
		
		//configurando impressao em portugues
		MF2351JavaDll.PRN_SetFontLang(0);
		bFont = 24;
		bForEcr = 24;
		bZoom = 0;
		MF2351JavaDll.PRN_Open();
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (0);
		//imprimindo nome empresa
		MF2351JavaDll.PRN_PrintJava(empresa.getNomeEmpresa()+"\n");	
		MF2351JavaDll.PRN_PrintJava("=================================");
		bFont = 48;
		bForEcr = 32;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (1);
		MF2351JavaDll.PRN_SetAlign(1);
		// The embedded newline splits the title over two lines, both printed in the large bold
		// centred font.
		MF2351JavaDll.PRN_PrintJava("FECHAMENTO\nVIAGEM");
		bForEcr = 24;
		bFont = 24;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (0);
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_SetAlign(0);
		MF2351JavaDll.PRN_PrintJava("\n"+"Operador:"+operador.getMatricula()+"\n");
		MF2351JavaDll.PRN_PrintJava("Id viagem.:"+viagem.getIdViagem()+"\n");
		MF2351JavaDll.PRN_PrintJava("Linha:"+viagem.getLinha().getDescLinha()+"\n");
		// A sentido equal to "V" prints Volta and any other value prints Ida; a null sentido
		// throws NullPointerException on equals.
		MF2351JavaDll.PRN_PrintJava("Sentido.....:"	+(viagem.getHorario().getSentido().equals("V")?"Volta":"Ida") +"\n");
		// Opening and closing dates of the Viagem go through the same fixed GMT-3 formatter as the
		// footer, so all three times share the same offset.
		MF2351JavaDll.PRN_PrintJava("Data Inicial:"+dateFormat.format(viagem.getDataViagem())+"\n");
		MF2351JavaDll.PRN_PrintJava("Data Final..:"+dateFormat.format(viagem.getDataFechamentoViagem())+"\n");
		MF2351JavaDll.PRN_PrintJava("----------CONTADORES------------");
		MF2351JavaDll.PRN_PrintJava("N primeiro cupom.....: "+primeiroBilhete+" \n");
		MF2351JavaDll.PRN_PrintJava("N Ultimo cupom.......: "+ultimoBilhete+"\n");
		MF2351JavaDll.PRN_PrintJava("N cupons vendidos....: "+totalVendido+"\n");
		MF2351JavaDll.PRN_PrintJava("N cupons cancelados..: "+totalCancelado+"\n");
		MF2351JavaDll.PRN_PrintJava("------------VENDAS--------------");
		MF2351JavaDll.PRN_PrintJava("Origem");
		MF2351JavaDll.PRN_PrintJava("%-4sDestino");
		MF2351JavaDll.PRN_PrintJava("%-4sQtde");
		MF2351JavaDll.PRN_PrintJava("%-2sTotal");
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}
		// Same row building as the inspection report: one row per map key, quantity from the list
		// size, total from the summed ticket values.
		for(int i = 0; i < keysVendas.length; i++ ){
			ArrayList lsVenda = (ArrayList) hmVendas.get(keysVendas[i]);			
			String origem = ((Venda)lsVenda.get(0)).getOrigem().getDescLocalidade();
			String destino = ((Venda)lsVenda.get(0)).getDestino().getDescLocalidade();
			Integer qtde = new Integer(lsVenda.size());
			BigDecimal valorTotal = new BigDecimal("0");
			for (int j = 0; j < lsVenda.size();j++){
				valorTotal = valorTotal.add(new BigDecimal(((Venda)lsVenda.get(j)).getValorTotalBilhete()));
			}				
			MF2351JavaDll.PRN_PrintJava(formatarString(8,0,origem));
			MF2351JavaDll.PRN_PrintJava(formatarString(8,1,destino));
			MF2351JavaDll.PRN_PrintJava(formatarString(2,2,qtde.toString()));
			MF2351JavaDll.PRN_PrintJava(formatarString(7,1,valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()) + "\n");			
		}
		MF2351JavaDll.PRN_PrintJava("---------CANCELAMENTOS----------");
		MF2351JavaDll.PRN_PrintJava("Origem");
		MF2351JavaDll.PRN_PrintJava("%-4sDestino");
		MF2351JavaDll.PRN_PrintJava("%-4sNum");
		MF2351JavaDll.PRN_PrintJava("%-2sTotal");
		
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		for(int i = 0; i < keysVendasCanceladas.length; i++ ){
			ArrayList lsVendasCanceladas = (ArrayList) hmVendasCanceladas.get(keysVendasCanceladas[i]);
			String origem = ((Venda)lsVendasCanceladas.get(0)).getOrigem().getDescLocalidade();
			String destino = ((Venda)lsVendasCanceladas.get(0)).getDestino().getDescLocalidade();
			Integer qtde = new Integer(lsVendasCanceladas.size());
			BigDecimal valorTotal = new BigDecimal("0");
			for (int j = 0; j < lsVendasCanceladas.size();j++){
				valorTotal = valorTotal.add(new BigDecimal(((Venda)lsVendasCanceladas.get(j)).getValorTotalBilhete()));
			}
			
			MF2351JavaDll.PRN_PrintJava(formatarString(8,0,origem));
			MF2351JavaDll.PRN_PrintJava(formatarString(8,1,destino));
			MF2351JavaDll.PRN_PrintJava(formatarString(2,2,qtde.toString()));
			MF2351JavaDll.PRN_PrintJava(formatarString(7,1,valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString()) + "\n");
		}
		MF2351JavaDll.PRN_PrintJava("---------TOTALIZADORES----------");
		MF2351JavaDll.PRN_PrintJava("Venda Bruta R$.....: "+vendaBruta.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Cancelamentos R$...: "+cancelamentos.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Venda Liquida R$...: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("------FORMAS DE PAGAMENTOS------");
		// As in the other reports, the cash line repeats vendaLiquida rather than a figure per
		// payment form.
		MF2351JavaDll.PRN_PrintJava("Dinheiro: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");		
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_PrintJava(data);
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		
		//espaço final da linha
		MF2351JavaDll.PRN_FeedLine ((byte)60);
	}
	
	/**
	 * @param caixa
	 * @param operador
	 * @param horario
	 * @param origem
	 * @param destino
	 * @param totalVendido
	 * @param totalCancelado
	 * @param vendaBruta
	 * @param cancelamentos
	 * @param vendaLiquida
	 * @param primeiroBilhete
	 * @param ultimoBilhete
	 * @throws ImpressoraException
	 */
	public static void printFechamentoCaixa(
			Caixa caixa,
			Usuario operador,
			Horario horario,
			Localidade origem,
			Localidade destino,
			int totalVendido,
			int totalCancelado,
			BigDecimal vendaBruta,
			BigDecimal cancelamentos,
			BigDecimal vendaLiquida,
			int primeiroBilhete,
			int ultimoBilhete)throws ImpressoraException {
		
		// Prints the cash closing report: the opening and closing times and the operator come from
		// the Caixa, while counters and totals come from the arguments; horario, origem and
		// destino are not read.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		Calendar calendario = Calendar.getInstance();
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		String data = dateFormat.format(calendario.getTime());
		// Both Caixa dates are formatted up front with the GMT-3 formatter, before the printer is
		// opened.
		String dataIni = dateFormat.format(caixa.getDataAbertura());
		String dataEnd = dateFormat.format(caixa.getDataFechamento());
		
		byte bFont;
		byte bForEcr;
		byte bZoom;
		Empresa empresa = (Empresa)FileUtil.carregaEmpresas().get(0);
		
		//configurando impressao em portugues
		MF2351JavaDll.PRN_SetFontLang(0);
		bFont = 24;
		bForEcr = 24;
		bZoom = 0;
		MF2351JavaDll.PRN_Open();
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (0);
		//imprimindo nome empresa
		MF2351JavaDll.PRN_PrintJava(empresa.getNomeEmpresa()+"\n");	
		MF2351JavaDll.PRN_PrintJava("=================================");
		bFont = 48;
		bForEcr = 32;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (1);
		MF2351JavaDll.PRN_SetAlign(1);
		MF2351JavaDll.PRN_PrintJava("FECHAMENTO\nCAIXA");
		bForEcr = 24;
		bFont = 24;
		MF2351JavaDll.PRN_SetFont(bFont, bForEcr, bZoom);
		MF2351JavaDll.PRN_SetBold (0);
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_SetAlign(0);
		// The operator shown is the Caixa's own operator, not the operador argument.
		MF2351JavaDll.PRN_PrintJava("\n"+"Operador..: "+caixa.getOperador().getMatricula()+"\n");	
		if (caixa.getCarro() != null){
			MF2351JavaDll.PRN_PrintJava("Carro.......: "+caixa.getCarro()+"\n");
		}
		// The final turnstile line is printed only when an initial value exists; a null final
		// value under a present initial one prints as the text "null".
		if (caixa.getCatracaInicial() != null){
			MF2351JavaDll.PRN_PrintJava("Catraca Inicio "+caixa.getCatracaInicial()+"\n");
			MF2351JavaDll.PRN_PrintJava("Catraca final "+caixa.getCatracaFinal()+"\n");
		}
		MF2351JavaDll.PRN_PrintJava("Data Inicial: "+dataIni+"\n");
		MF2351JavaDll.PRN_PrintJava("Data Final..: "+dataEnd+"\n");
		
		MF2351JavaDll.PRN_PrintJava("----------CONTADORES------------");
		MF2351JavaDll.PRN_PrintJava("N primeiro cupom.....: "+primeiroBilhete+" \n");
		MF2351JavaDll.PRN_PrintJava("N Ultimo cupom.......: "+ultimoBilhete+"\n");
		MF2351JavaDll.PRN_PrintJava("N cupons vendidos....: "+totalVendido+"\n");
		MF2351JavaDll.PRN_PrintJava("N cupons cancelados..: "+totalCancelado+"\n");
		MF2351JavaDll.PRN_PrintJava("---------TOTALIZADORES----------");
		
		MF2351JavaDll.PRN_PrintJava("Venda Bruta R$.....: "+vendaBruta.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Cancelamentos R$...: "+cancelamentos.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("Venda Liquida R$...: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("------FORMAS DE PAGAMENTOS------");
		// Cash again equals vendaLiquida, matching the other closing and summary reports.
		MF2351JavaDll.PRN_PrintJava("Dinheiro: "+vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"\n");
		MF2351JavaDll.PRN_PrintJava("================================");
		MF2351JavaDll.PRN_PrintJava(data);
		if (MF2351JavaDll.PRN_PrintAndWaitComplete() != 0){
			throw new ImpressoraException("Problema na impressão");
		}		
		
		//espaço final da linha
		MF2351JavaDll.PRN_FeedLine ((byte)60);
	}
	
	/**
	 * Completa o texto com espaços ate tamMax (ou corta em tamMax) e,
	 * quando left != 0, prefixa left + 1 espaços.
	 * 
	 * @param tamMax
	 * @param left
	 * @param text
	 * @return texto formatado para a coluna
	 */
	private static String formatarString(int tamMax,int left,String text){
		// Shorter text is padded on the right with spaces up to tamMax, e.g. "5" with tamMax 2
		// becomes "5 "; text exactly tamMax long is left as is.
		if(tamMax >= text.length()){
			while(tamMax > text.length()) {
				text = text.concat(" ");
			}
		}else{
			// Longer text is cut to its first tamMax characters, e.g. tamMax 8 turns "SAO PAULO"
			// into "SAO PAUL".
			text = (String)text.subSequence(0, tamMax);
		}
		if (left != 0){
			String newString="";
			// The loop runs from 0 to left inclusive, so left + 1 spaces are prefixed: left 2
			// gives three, making "5 " into "   5 "; a negative left runs zero times and adds
			// nothing.
			for (int i = 0; i <= left; i++){
				newString = newString.concat(" ");
			}				
			text =newString.concat(text);
			return text; 
		}else{
			return text;
		}
	}
	

}
