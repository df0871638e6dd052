/*
 * Each loader rereads its table from disk through lerTabela on every call, with no cache. It maps
 * each record's fields into a value object by that class's index constants. Lookups scan the
 * records in file order, compare fields as text and return the first match or null. Screens call
 * these loaders to fill their lists and to find fares and stops. gravaEnvio appends one record a
 * line, and the geraArquivo methods take the current trip, caixa and sales from Utilidades and
 * append them.
 */
import com.sysavik.vendedor.vo.Caixa;
import com.sysavik.vendedor.vo.DetalheHorario;
import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.FormaPagamento;
import com.sysavik.vendedor.vo.Horario;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.Localidade;
import com.sysavik.vendedor.vo.Operacao;
import com.sysavik.vendedor.vo.PDA;
import com.sysavik.vendedor.vo.SuperLinha;
import com.sysavik.vendedor.vo.Usuario;
import com.sysavik.vendedor.vo.Viagem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * Reads the PDA's tables in vendedor/tabelas (one record a line, fields split by ';' in the order
 * of each class's index constants, booleans S or N) and writes the outgoing record files in
 * vendedor/envio.
 */
public class FileUtil {

	/**
	 * Both folders are relative paths, so they resolve against the process's working directory.
	 */
	private static final String TABELAS = "vendedor/tabelas/";
	private static final String ENVIO = "vendedor/envio/";

	/**
	 * Each non-blank line of the table, split into its fields.
	 */
	private static List lerTabela(String arquivo) throws IOException {
		List registros = new ArrayList();
		// Decodes as UTF-8 whatever the platform default charset is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(TABELAS + arquivo), "UTF-8"));
		String linha;
		while ((linha = reader.readLine()) != null) {
			// Lines of only whitespace are skipped and never become records, so a loader's index
			// counts records, not file lines.
			if (linha.trim().length() > 0) {
				// The -1 limit keeps trailing empty fields, so index constants past a blank field
				// still fall inside the array. For example "5;;" splits into "5", "" and "", where
				// the default split would give only "5".
				registros.add(linha.split(";", -1));
			}
		}
		reader.close();
		return registros;
	}

	/**
	 * True only when the field equals Empresa.IMPRIME exactly; any other text, including different
	 * case or surrounding spaces, reads as false.
	 */
	private static boolean isSim(String valor) {
		return Empresa.IMPRIME.equals(valor);
	}

	public static Vector carregaOperadores() throws IOException {
		Vector lsOperadores = new Vector();
		List registros = lerTabela("usuario.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			Usuario usuario = new Usuario();
			usuario.setMatricula(campos[Usuario.MATRICULA]);
			usuario.setSenha(campos[Usuario.SENHA]);
			lsOperadores.add(usuario);
		}
		return lsOperadores;
	}

	/**
	 * Here a read failure is caught: lerTabela throws before the loop runs, so the stack trace is
	 * printed and an empty Vector is returned.
	 */
	public static Vector carregaEmpresas() {
		Vector lsEmpresas = new Vector();
		try {
			List registros = lerTabela("empresa.txt");
			for (int i = 0; i < registros.size(); i++) {
				String[] campos = (String[]) registros.get(i);
				Empresa empresa = new Empresa();
				empresa.setCodEmpresa(campos[Empresa.COD_EMPRESA]);
				empresa.setNomeEmpresa(campos[Empresa.NOME_EMPRESA]);
				empresa.setEndEmpresa(campos[Empresa.END_EMPRESA]);
				empresa.setInscricaoEstadual(campos[Empresa.INSCRICAO_ESTADUAL]);
				empresa.setCgc(campos[Empresa.CGC]);
				lsEmpresas.add(empresa);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lsEmpresas;
	}

	public static Vector carregaFormaPagamento() throws IOException {
		Vector lsFormaPagamento = new Vector();
		List registros = lerTabela("formaPagamento.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			FormaPagamento formaPagamento = new FormaPagamento();
			formaPagamento.setCodFormaPagamento(campos[FormaPagamento.COD_FORMA_PAGAMENTO]);
			formaPagamento.setDescFormaPagamento(campos[FormaPagamento.DESC_FORMA_PAGAMENTO]);
			lsFormaPagamento.add(formaPagamento);
		}
		return lsFormaPagamento;
	}

	/**
	 * Only the first record of pda.txt is used. On a read failure the stack trace is printed and a
	 * PDA with its default field values is returned. A NumberFormatException from Integer.parseInt
	 * is not caught here.
	 */
	public static PDA carregaPDA() {
		PDA pda = new PDA();
		try {
			String[] campos = (String[]) lerTabela("pda.txt").get(0);
			pda.setCodPDA(campos[PDA.COD_PDA]);
			pda.setInformarCarro(isSim(campos[PDA.INFORMAR_CARRO]));
			pda.setInformarCatraca(isSim(campos[PDA.INFORMAR_CATRACA]));
			pda.setAvancaLocalidadeGps(isSim(campos[PDA.AVANCA_LOCALIDADE_GPS]));
			pda.setSomaPedagio(isSim(campos[PDA.SOMA_PEDAGIO]));
			pda.setSomaOutros(isSim(campos[PDA.SOMA_OUTROS]));
			pda.setFiscal(isSim(campos[PDA.FISCAL]));
			pda.setCobrancaSeguro(Integer.parseInt(campos[PDA.COBRANCA_SEGURO]));
			pda.setCobrancaEmbarque(Integer.parseInt(campos[PDA.COBRANCA_EMBARQUE]));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return pda;
	}

	/**
	 * Shared by carregaLinhas and carregaLinha, so both build a Linha from the same field indexes.
	 */
	private static Linha criaLinha(String[] campos) {
		Linha linha = new Linha();
		linha.setCodLinha(Integer.valueOf(campos[Linha.COD_LINHA]));
		linha.setCodEmpresa(campos[Linha.COD_EMPRESA]);
		linha.setDescLinha(campos[Linha.DESC_LINHA]);
		linha.setPrefixo(campos[Linha.PREFIXO]);
		linha.setClasse(campos[Linha.CLASSE]);
		return linha;
	}

	public static DefaultListModel carregaLinhas() throws IOException {
		DefaultListModel lsLinhas = new DefaultListModel();
		List registros = lerTabela("linha.txt");
		for (int i = 0; i < registros.size(); i++) {
			lsLinhas.addElement(criaLinha((String[]) registros.get(i)));
		}
		return lsLinhas;
	}

	public static Linha carregaLinha(Integer codLinha) throws IOException {
		List registros = lerTabela("linha.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			// The code is compared as text, so codLinha 7 matches a field "7" but not "07".
			if (campos[Linha.COD_LINHA].equals(codLinha.toString())) {
				return criaLinha(campos);
			}
		}
		return null;
	}

	/**
	 * The segments of the super line schedule codSuperLinha/codHorarioSuperLinha whose field campo
	 * holds valor; with a null codSuperLinha, those of every super line schedule.
	 */
	private static Vector procuraSuperLinhas(Integer codSuperLinha, Integer codHorarioSuperLinha, int campo, String valor) throws IOException {
		Vector lsSuperLinhas = new Vector();
		List registros = lerTabela("superLinha.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			// When codSuperLinha is null, the second operand short-circuits and
			// codHorarioSuperLinha is never read. When it is set, codHorarioSuperLinha must be set
			// too. For 3, 1, SEQUENCIA and "2", only rows with super line "3", schedule "1" and
			// sequence "2" pass.
			if (campos[campo].equals(valor) && (codSuperLinha == null
					|| (campos[SuperLinha.COD_SUPER_LINHA].equals(codSuperLinha.toString())
					&& campos[SuperLinha.COD_HORARIO_SUPER_LINHA].equals(codHorarioSuperLinha.toString())))) {
				SuperLinha superLinha = new SuperLinha();
				superLinha.setCodSuperLinha(Integer.valueOf(campos[SuperLinha.COD_SUPER_LINHA]));
				superLinha.setCodHorarioSuperLinha(Integer.valueOf(campos[SuperLinha.COD_HORARIO_SUPER_LINHA]));
				superLinha.setSequencia(Integer.valueOf(campos[SuperLinha.SEQUENCIA]));
				superLinha.setCodLinha(Integer.valueOf(campos[SuperLinha.COD_LINHA]));
				superLinha.setCodServico(Integer.valueOf(campos[SuperLinha.COD_SERVICO]));
				superLinha.setCodEmpresa(campos[SuperLinha.COD_EMPRESA]);
				superLinha.setDescLinha(campos[SuperLinha.DESC_LINHA]);
				lsSuperLinhas.add(superLinha);
			}
		}
		return lsSuperLinhas;
	}

	/**
	 * The first segment of each super line schedule.
	 */
	public static Vector carregaSuperLinhas() throws IOException {
		// The match is on the text "1", so a sequence written "01" would not be picked.
		return procuraSuperLinhas(null, null, SuperLinha.SEQUENCIA, "1");
	}

	/**
	 * The segment in that place of the schedule, or null past the last one.
	 */
	public static SuperLinha carregaSuperLinha(Integer codSuperLinha, Integer codHorarioSuperLinha, int sequencia) throws IOException {
		Vector lsSuperLinhas = procuraSuperLinhas(codSuperLinha, codHorarioSuperLinha, SuperLinha.SEQUENCIA, String.valueOf(sequencia));
		// If several rows match, the first in file order is returned.
		return lsSuperLinhas.isEmpty() ? null : (SuperLinha) lsSuperLinhas.get(0);
	}

	public static SuperLinha carregaSuperLinhaPorCodLinha(Integer codSuperLinha, Integer codHorarioSuperLinha, Integer codLinha) throws IOException {
		// Finds which segment of the schedule runs on the given line; null when codLinha is not
		// part of it.
		Vector lsSuperLinhas = procuraSuperLinhas(codSuperLinha, codHorarioSuperLinha, SuperLinha.COD_LINHA, codLinha.toString());
		return lsSuperLinhas.isEmpty() ? null : (SuperLinha) lsSuperLinhas.get(0);
	}

	/**
	 * The schedules of a plain line; for a super line, the schedule of its first segment's
	 * service.
	 */
	public static Vector carregaHorarios(Linha linha) throws IOException {
		Vector lsHorarios = new Vector();
		List registros = lerTabela("horario.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			// The SuperLinha test must come first: a SuperLinha is also a Linha and would
			// otherwise be matched by line code instead of by service.
			boolean doServico = (linha instanceof SuperLinha)
					? campos[Horario.COD_SERVICO].equals(((SuperLinha) linha).getCodServico().toString())
					: campos[Horario.COD_LINHA].equals(linha.getCodLinha().toString());
			if (doServico) {
				Horario horario = new Horario();
				horario.setCodLinha(Integer.valueOf(campos[Horario.COD_LINHA]));
				horario.setCodServico(campos[Horario.COD_SERVICO]);
				horario.setOrigem(Integer.valueOf(campos[Horario.ORIGEM]));
				horario.setDestino(Integer.valueOf(campos[Horario.DESTINO]));
				horario.setHoraServico(campos[Horario.HORA_SERVICO]);
				horario.setSentido(campos[Horario.SENTIDO]);
				lsHorarios.add(horario);
			}
		}
		return lsHorarios;
	}

	/**
	 * The stops of a service, in sequencia order.
	 */
	public static List carregaDeho(int codServico) throws IOException {
		List lsDeho = new ArrayList();
		List registros = lerTabela("detalheHorario.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			// The service field of every row is parsed as an int before the comparison, so a
			// non-numeric value in any row throws NumberFormatException.
			if (Integer.parseInt(campos[DetalheHorario.COD_SERVICO]) == codServico) {
				DetalheHorario deho = new DetalheHorario();
				deho.setCodLinha(Integer.valueOf(campos[DetalheHorario.COD_LINHA]));
				deho.setCodServico(Integer.valueOf(campos[DetalheHorario.COD_SERVICO]));
				deho.setCodEmpresa(campos[DetalheHorario.COD_EMPRESA]);
				deho.setSequencia(Integer.valueOf(campos[DetalheHorario.SEQUENCIA]));
				deho.setCodLocalidade(Integer.valueOf(campos[DetalheHorario.COD_LOCALIDADE]));
				lsDeho.add(deho);
			}
		}
		// Sequences compare as Integer, so 10 sorts after 9, not after 1. Collections.sort is
		// stable, so rows with an equal sequence keep file order.
		Collections.sort(lsDeho, new Comparator() {
			public int compare(Object deho1, Object deho2) {
				return ((DetalheHorario) deho1).getSequencia().compareTo(((DetalheHorario) deho2).getSequencia());
			}
		});
		return lsDeho;
	}

	/**
	 * Every stop by its code. The ten coordinates follow the description, in the order Localidade
	 * declares them.
	 */
	public static HashMap carregaLocalidades() throws IOException {
		HashMap hsLocalidades = new HashMap();
		List registros = lerTabela("localidade.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			Localidade localidade = new Localidade();
			localidade.setCodLocalidade(Integer.valueOf(campos[Localidade.COD_LOCALIDADE]));
			localidade.setDescLocalidade(campos[Localidade.DESC_LOCALIDADE]);
			// campo starts at the description's index and is pre-incremented, so latitude comes
			// from DESC_LOCALIDADE + 1 and the last longitude from DESC_LOCALIDADE + 10.
			int campo = Localidade.DESC_LOCALIDADE;
			localidade.setLatitude(Double.parseDouble(campos[++campo]));
			localidade.setLongitude(Double.parseDouble(campos[++campo]));
			localidade.setPrimeiroQuadranteLatitude(Double.parseDouble(campos[++campo]));
			localidade.setPrimeiroQuadranteLongitude(Double.parseDouble(campos[++campo]));
			localidade.setSegundoQuadranteLatitude(Double.parseDouble(campos[++campo]));
			localidade.setSegundoQuadranteLongitude(Double.parseDouble(campos[++campo]));
			localidade.setTerceiroQuadranteLatitude(Double.parseDouble(campos[++campo]));
			localidade.setTerceiroQuadranteLongitude(Double.parseDouble(campos[++campo]));
			localidade.setQuartoQuadranteLatitude(Double.parseDouble(campos[++campo]));
			localidade.setQuartoQuadranteLongitude(Double.parseDouble(campos[++campo]));
			// A repeated code replaces the earlier stop, so the last line for a code wins.
			hsLocalidades.put(localidade.getCodLocalidade(), localidade);
		}
		return hsLocalidades;
	}

	public static Localidade localizaLocalidade(String codLocalidade) {
		try {
			// The whole table is reread for each lookup. An unknown code gives null, and a
			// non-numeric code throws NumberFormatException from Integer.valueOf.
			return (Localidade) carregaLocalidades().get(Integer.valueOf(codLocalidade));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The fare from one stop to the other on the line, or null when there is none.
	 */
	public static Operacao localizaOperacao(Integer codLinha, String codOrigem, String codDestino) throws IOException {
		List registros = lerTabela("operacao.txt");
		for (int i = 0; i < registros.size(); i++) {
			String[] campos = (String[]) registros.get(i);
			// Origin and destination are compared as text in the form given, so callers must pass
			// them exactly as the file writes them.
			if (campos[Operacao.COD_LINHA].equals(codLinha.toString()) && campos[Operacao.COD_ORIGEM].equals(codOrigem)
					&& campos[Operacao.COD_DESTINO].equals(codDestino)) {
				Operacao operacao = new Operacao();
				operacao.setOperacaoId(Integer.valueOf(campos[Operacao.OPERACAO_ID]));
				// Line, origin and destination are taken from the arguments, not parsed from the
				// record, which holds the same text.
				operacao.setCodLinha(codLinha);
				operacao.setCodOrigem(Integer.valueOf(codOrigem));
				operacao.setCodDestino(Integer.valueOf(codDestino));
				operacao.setTarifa(Double.parseDouble(campos[Operacao.TARIFA]));
				operacao.setTaxa(Double.parseDouble(campos[Operacao.TAXA]));
				operacao.setPedagio(Double.parseDouble(campos[Operacao.PEDAGIO]));
				operacao.setOutros(Double.parseDouble(campos[Operacao.OUTROS]));
				operacao.setSeguro(Double.parseDouble(campos[Operacao.SEGURO]));
				return operacao;
			}
		}
		return null;
	}

	/**
	 * Adds the record to the end of the outgoing file, one record a line.
	 */
	private static void gravaEnvio(String arquivo, Object registro) throws IOException {
		// Creates the folder on first use; mkdirs does nothing when it already exists.
		new File(ENVIO).mkdirs();
		// The true flag opens in append mode, so each call adds to what earlier calls wrote, and
		// nothing here clears the file.
		Writer writer = new OutputStreamWriter(new FileOutputStream(ENVIO + arquivo, true), "UTF-8");
		writer.write(registro.toString() + "\n");
		writer.close();
	}

	public static void geraArquivoViagem() throws IOException {
		// Nothing is written when Utilidades has no trip to give.
		Viagem viagem = Utilidades.carregarViagem();
		if (viagem != null) {
			gravaEnvio("viagem.txt", viagem);
		}
	}

	public static void geraArquivoCaixa() throws IOException {
		Caixa caixa = Utilidades.carregarCaixa();
		if (caixa != null) {
			gravaEnvio("caixa.txt", caixa);
		}
	}

	public static void geraArquivoVenda() throws IOException {
		List lsVendas = Utilidades.carregarVendas();
		// A null list is treated like an empty one. Each sale becomes its own line, and the file
		// is opened and closed once per sale.
		for (int i = 0; lsVendas != null && i < lsVendas.size(); i++) {
			gravaEnvio("venda.txt", lsVendas.get(i));
		}
	}
}
