/*
 * Runs a ticket-sales terminal's workflow and keeps its state on disk. main picks the first screen
 * from the saved caixa and viagem, and it may start a GPS polling thread that keeps the latest GGA
 * fix in a static field. State is Java-serialized: the current caixa, the current viagem and the
 * open sales list live under vendedor/data, and the ticket, caixa and trip counters live under
 * vendedor/config; each save rewrites the whole file. Calls go in order: abrirCaixa, abreViagem,
 * realizaVenda or cancelaUltimaVenda, the reports, then fecharViagem and fecharCaixa, which
 * archive into the closed files and delete the working ones. Loaders return null instead of
 * throwing when a file is missing or unreadable.
 */
import br.com.rjconsultores.gpsparser.vo.GgaDecimal;

import com.rjconsultores.srvp.comm.exceptions.AS400Exception;
import com.rjconsultores.srvp.comm.exceptions.AS400TimeOutException;
import com.rjconsultores.vendedor.util.ImpressoraException;
import com.sysavik.vendedor.vo.Caixa;
import com.sysavik.vendedor.vo.DetalheHorario;
import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.FormaPagamento;
import com.sysavik.vendedor.vo.Horario;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.Localidade;
import com.sysavik.vendedor.vo.Operacao;
import com.sysavik.vendedor.vo.PDA;
import com.sysavik.vendedor.vo.Usuario;
import com.sysavik.vendedor.vo.Venda;
import com.sysavik.vendedor.vo.Viagem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.DefaultListModel;

public class Utilidades {
	/**
	 * List of sales that cancelaUltimaVenda walks and cancels. Nothing in this class assigns it,
	 * so it must hold a list before that call, because its size() is read directly.
	 */
	public static ArrayList ultimaVenda;
	
	
	/**
	 * Latest GGA fix. getPositionGPS replaces it on the polling thread each time it parses a
	 * $GPGGA sentence, and getGGA returns it. It stays null until the first sentence arrives.
	 */
	public static GgaDecimal GGA;
	
	
	/**
	 * Chooses the first screen from saved state. An open caixa with an open viagem resumes selling
	 * in VendaUi, an open caixa alone goes to line selection in LinhaUi, and no open caixa goes to
	 * LoginUi. Open means the loaded object exists and its closing date is still null.
	 */
	public static void main(String[] args) {
		Caixa caixa = carregarCaixa();
		PDA pda = FileUtil.carregaPDA();
		
		// Polls the GPS reader every 5 seconds; on error, reopens the device
		Thread thread = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						// getPositionGPS runs only when the ready call returns 2. Any other value
						// logs no signal and waits the same 5 seconds before the next poll. An
						// exception, including one thrown inside getPositionGPS, drops to the
						// catch below.
						if (MF2351JavaDll.CodeDataReady() == 2) {
								getPositionGPS();
								Thread.sleep(5000);
							}

						else {
							System.out.println("SEM SINAL GPS");
							Thread.sleep(5000);
							continue;
						}
					}
					catch (Exception e) {
						// Recovery closes the device, waits 5 seconds, reopens it and waits 5
						// more, so a failing reader is retried about every 10 seconds. The loop
						// has no exit.
						System.out.println("Erro ao tentar ler sensor gps");
						MF2351JavaDll.CodeClose();
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						MF2351JavaDll.CodeOpen(0);
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
				
			}
		});
		
		// The device is opened before the thread starts, so the first poll finds it open. With GPS
		// advance off, neither happens and GGA stays null.
		if (pda.isAvancaLocalidadeGps()) {
			System.out.println("Ligando GPS");
			MF2351JavaDll.CodeOpen(0);
			System.out.println("GPS Ligado");
			System.out.println("Iniciando monitoria do sinal GPS");
			thread.start();
		}
		
		
		
		
		try {
			// A caixa whose closing date is set counts as closed, even though caixa.dat still
			// exists.
			if (caixa != null && caixa.getDataFechamento() == null) {
				Viagem viagem = carregarViagem();
					if (viagem != null && viagem.getDataFechamentoViagem() == null) {
					new VendaUi(viagem.getHorario(), viagem.getLinha(), caixa.getOperador(), caixa.getEmpresa(), pda);
				}
				else {
					DefaultListModel lsLinhas = FileUtil.carregaLinhas();
					Vector lsSuperLinhas = FileUtil.carregaSuperLinhas();
					new LinhaUi(lsLinhas, lsSuperLinhas, caixa.getOperador(), caixa.getEmpresa());
				}
			}
			else {
				new LoginUi();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}	
	}
    


	/**
	 * Overwrites vendedor/data/caixa.dat with the given caixa, creating the directory first when
	 * it is missing. carregarCaixa and main read this record back.
	 */
	public static void serializarCaixa(Caixa caixa) {

		System.out.println("Serializando caixa");
		File file = new File("vendedor/data/");
		ObjectOutputStream outObj = null;

		if (!file.exists()) {
			System.out.println("Diretórios criados? " + file.mkdirs());
		}

		try {
			if (file.exists()) {
				System.out.println("Existe caminho: " + file.getPath());
			} else {
				System.out.println("Não existe caminho: " + file.getPath());
			}

			// Exceptions are only printed, so callers get no failure signal.
			FileOutputStream outStream = new FileOutputStream(file.getPath() + "/caixa.dat");
			System.out.println("out arquivo: " + file.getPath() + "/caixa.dat");

			outObj = new ObjectOutputStream(outStream);
			outObj.writeObject(caixa);

			outObj.flush();
			outObj.close();
			outStream.flush();
			outStream.close();

			System.out.println("Caixa serializado");

		} catch (FileNotFoundException e) {
			System.out.println("Excessão : " + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("Excessão : " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when caixa.dat is missing, unreadable or holds an unknown class. main reads
	 * null as no open caixa, which is the state after apagaCaixa deletes the file.
	 */
	public static Caixa carregarCaixa() {
		Caixa caixa = null;
		try {
			FileInputStream inputStream = new FileInputStream("vendedor/data/caixa.dat");
			ObjectInputStream objStream = new ObjectInputStream(inputStream);
			caixa = (Caixa) objStream.readObject();
			objStream.close();
			inputStream.close();
		} catch (IOException e) {
			System.out.println("NÃO HA CAIXAS EM ABERTO");
		} catch (ClassNotFoundException e) {
			System.out.println("VERSÃO DOS DADOS INCORRETA");
			e.printStackTrace();
		}
		return caixa;
	}

	/**
	 * Reads a batch from the GPS device and scans it line by line. Each line whose first comma
	 * field is $GPGGA, an NMEA GGA sentence such as "$GPGGA,123519,4807.038,N,...", is parsed into
	 * a GgaDecimal and stored in GGA. When several arrive in one batch, the last one wins.
	 */
	private static void getPositionGPS() {
		byte[] g_bGPSData = new byte[800];
		int iDataLen = MF2351JavaDll.CodeRead(g_bGPSData, 500);

		// If CodeRead returns a negative count, this constructor throws; the exception reaches the
		// polling loop's catch, which reopens the device.
		String temp = new String(g_bGPSData, 0, iDataLen);
		// Lines may keep a trailing carriage return. Only the first field is compared, so that
		// does not affect the $GPGGA check.
		String[] dados = temp.split("\n");

		for (int i = 0; i < dados.length; i++) {
			if (dados[i].length() > 0) {
				String[] dadosGGA = dados[i].split(",");
				if (dadosGGA[0].equals("$GPGGA")) {
					GgaDecimal ggaDecimal = new GgaDecimal(dados[i]);
					if (ggaDecimal != null) {
						System.out.println("GGA obteve os dados");
						GGA = ggaDecimal;
						System.out.println("Latitude GGA: " + GGA.getLatitude());
						System.out.println("Longitude GGA: " + GGA.getLongitude());
					}
				}
			} else {
				System.out.println("dados vazios: " + dados[i]);
			}

		}
	}
	
	/**
	 * Loads the archive list of closed caixas. A missing or unreadable file gives null after a
	 * stack trace.
	 */
	public static ArrayList carregarCaixasFechados() {
		ArrayList lsCaixas = null;
		try {
			FileInputStream inputStream = new FileInputStream("vendedor/data/caixasFechados.dat");
			ObjectInputStream objStream = new ObjectInputStream(inputStream);
			lsCaixas = (ArrayList) objStream.readObject();
			objStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return lsCaixas;
	}
	
	/**
	 * Appends caixa to the closed archive and writes the whole list twice: to vendedor/data,
	 * relative to the working directory, and to /vendedor/fechados at the filesystem root. Both
	 * writes share one try, so if the first fails the second is skipped. Returns the same caixa.
	 */
	public static Caixa serializarCaixasFechados(Caixa caixa) {
		File file = new File("vendedor/data/");
		
		File fileUP = new File("/vendedor/fechados");
		ObjectOutputStream outObj = null;
		ObjectOutputStream outObjUP = null;
		// A missing or unreadable archive loads as null. The list then restarts with this caixa
		// alone, and the rewritten files hold only it. Each copy is written in full.
		ArrayList lsCaixasFechados = carregarCaixasFechados();
		if (lsCaixasFechados == null) {
			lsCaixasFechados = new ArrayList();
		}
		// The mkdirs results are ignored. If a directory can't be made, the FileOutputStream below
		// fails and the catch prints it.
		file.mkdirs();
		
		fileUP.mkdirs();
		
		lsCaixasFechados.add(caixa);
		try {
			FileOutputStream outStream = new FileOutputStream("vendedor/data/caixasFechados.dat");
			outObj = new ObjectOutputStream(outStream);
			outObj.writeObject(lsCaixasFechados);

			outObj.flush();
			outObj.close();
			outStream.flush();
			outStream.close();
			
			
			FileOutputStream outStreamUP = new FileOutputStream(fileUP.getAbsolutePath() + "/caixasFechados.dat");
			outObjUP = new ObjectOutputStream(outStreamUP);
			outObjUP.writeObject(lsCaixasFechados);

			outObjUP.flush();
			outObjUP.close();
			outStreamUP.flush();
			outStreamUP.close();
			

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return caixa;
	}
	
	/**
	 * Overwrites vendedor/data/viagem.dat with the given trip. abreViagem writes a new one here,
	 * and fecharViagem rewrites it with the closing date and time before it is deleted.
	 */
	public static void serializarViagem(Viagem viagem) {
		carregarViagensFechadas();
		File file = new File("vendedor/data/");
		if (!file.exists()) {
			file.mkdirs();
		}
		ObjectOutputStream outObj = null;
		try {
			FileOutputStream outStream = new FileOutputStream("vendedor/data/viagem.dat");
			outObj = new ObjectOutputStream(outStream);
			outObj.writeObject(viagem);
			outObj.flush();
			outObj.close();
			outStream.flush();
			outStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null, after a stack trace, when viagem.dat is missing or unreadable. main then shows
	 * line selection instead of the sales screen.
	 */
	public static Viagem carregarViagem() {
		Viagem viagem = null;
		try {
			FileInputStream inputStream = new FileInputStream("vendedor/data/viagem.dat");
			ObjectInputStream objStream = new ObjectInputStream(inputStream);
			viagem = (Viagem) objStream.readObject();
			objStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return viagem;
	}

	/**
	 * Appends the trip to the closed-trip archive and writes the whole list to vendedor/data and
	 * to /vendedor/fechados, as serializarCaixasFechados does for caixas. A null archive restarts
	 * the list with this trip alone.
	 */
	public static Viagem serializarViagensFechadas(Viagem viagem) {
		File file = new File("vendedor/data/");
		
		File fileUP = new File("/vendedor/fechados");
		
		ObjectOutputStream outObj = null;
		ObjectOutputStream outObjUP = null;
		ArrayList lsViagensFechadas = carregarViagensFechadas();
		if (lsViagensFechadas == null) {
			lsViagensFechadas = new ArrayList();
		}
		file.mkdirs();
		
		fileUP.mkdirs();
		
		
		
		lsViagensFechadas.add(viagem);
		try {
			
			// Both streams are opened before anything is written. If the root copy can't be
			// opened, the catch runs before the local archive is opened, so the local file is left
			// unchanged.
			FileOutputStream	outStreamUP = new FileOutputStream(fileUP.getAbsolutePath() + "/viagensFechadas.dat");
			
			FileOutputStream outStream = new FileOutputStream("vendedor/data/viagensFechadas.dat");
			
			
			outObj = new ObjectOutputStream(outStream);
			
			outObj.writeObject(lsViagensFechadas);
			
			outObj.flush();
			outObj.close();
			
			outObjUP = new ObjectOutputStream(outStreamUP);
			
			outObjUP.writeObject(lsViagensFechadas);
			
			outObjUP.flush();
			outObjUP.close();
			
			
			outStream.flush();
			outStream.close();
			


			outStreamUP.flush();
			outStreamUP.close();
			
			

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return viagem;
	}

	/**
	 * Loads the closed-trip archive. A missing or unreadable file gives null.
	 */
	public static ArrayList carregarViagensFechadas() {
		ArrayList lsViagens = null;
		try {
			FileInputStream inputStream = new FileInputStream("vendedor/data/viagensFechadas.dat");
			ObjectInputStream objStream = new ObjectInputStream(inputStream);
			lsViagens = (ArrayList) objStream.readObject();
			objStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return lsViagens;
	}

	/**
	 * Ends the current trip's working file. FileUtil.geraArquivoViagem runs first; if it throws,
	 * the delete is skipped and viagem.dat stays. Once the file is deleted, carregarViagem returns
	 * null.
	 */
	public static void apagaViagem() {
		try {
			FileUtil.geraArquivoViagem();
			File file = new File("vendedor/data/viagem.dat");
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * FileUtil.geraArquivoCaixa runs first, and an exception from it skips the delete. After
	 * caixa.dat is gone, carregarCaixa returns null and main opens LoginUi.
	 */
	public static void apagaCaixa() {
		try {
			FileUtil.geraArquivoCaixa();
			File file = new File("vendedor/data/caixa.dat");
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * An exception from FileUtil.geraArquivoVenda skips the delete. After vendas.dat is gone,
	 * carregarVendas returns null and the next serializarVenda starts a fresh list.
	 */
	public static void apagaVendas() {
		try {
			FileUtil.geraArquivoVenda();
			File file = new File("vendedor/data/vendas.dat");
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps vendas.dat as one list of every sale of the open caixa, rewritten in full on each
	 * call. A cancelled sale already in the list only flips the stored element's flag, found
	 * through Venda's equals; any other sale, cancelled or not, is appended. Unlike the other save
	 * methods it rethrows write failures, so realizaVenda and cancelaUltimaVenda stop here.
	 */
	public static Venda serializarVenda(Venda venda) throws IOException {
		File file = new File("vendedor/data/");
		ObjectOutputStream outObj = null;
		ArrayList lsVendas = carregarVendas();
		if (lsVendas == null) {
			lsVendas = new ArrayList();
		}
		file.mkdirs();
		// For example, cancelling a stored ticket 42 leaves the list size unchanged, while a new
		// ticket 43 grows the list by one.
		if (venda.getVendaCancelada() && lsVendas.contains(venda)) {
			((Venda) lsVendas.get(lsVendas.indexOf(venda))).setVendaCancelada(true);
		} else {
			lsVendas.add(venda);
		}
		try {
			FileOutputStream outStream = new FileOutputStream("vendedor/data/vendas.dat");
			outObj = new ObjectOutputStream(outStream);
			outObj.writeObject(lsVendas);
			outObj.flush();
			outObj.close();
			outStream.flush();
			outStream.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return venda;
	}

	/**
	 * Returns null on any IOException, including a missing file after apagaVendas. A class
	 * mismatch also ends in null, because lsVendas is still unset.
	 */
	public static ArrayList carregarVendas() {
		ArrayList lsVendas = null;
		try {
			FileInputStream inputStream = new FileInputStream("vendedor/data/vendas.dat");
			ObjectInputStream objStream = new ObjectInputStream(inputStream);
			lsVendas = (ArrayList) objStream.readObject();
			objStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return lsVendas;
	}


	/**
	 * Loads the closed-sales archive. A missing or unreadable file gives null.
	 */
	public static ArrayList carregarVendasFechadas() {
		ArrayList lsVendas = null;
		try {
			FileInputStream inputStream = new FileInputStream("vendedor/data/vendasFechadas.dat");
			ObjectInputStream objStream = new ObjectInputStream(inputStream);
			lsVendas = (ArrayList) objStream.readObject();
			objStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return lsVendas;
	}

	/**
	 * Merges the open caixa's sales into the closed-sales archive and writes it to vendedor/data,
	 * then to /vendedor/fechados. A null list returns before anything is written. For example, an
	 * archive of 3 sales plus 2 open ones is written as 5.
	 */
	public static void serializarVendasFechadas(ArrayList lsVendas) {
		File file = new File("vendedor/data/");
		File fileUP = new File("/vendedor/fechados");
		ObjectOutputStream outObj = null;
		ObjectOutputStream outObjUP = null;
		ArrayList lsVendasFechadas = carregarVendasFechadas();
		if (lsVendas == null)
			return;
		if (lsVendasFechadas == null) {
			// With no archive yet, the passed list itself becomes the archive, so no copy is made.
			lsVendasFechadas = lsVendas;
		} else {
			lsVendasFechadas.addAll(lsVendas);
		}
		file.mkdirs();
		fileUP.mkdirs();
		try {
			FileOutputStream outStream = new FileOutputStream("vendedor/data/vendasFechadas.dat");
			
			
			outObj = new ObjectOutputStream(outStream);
			
			outObj.writeObject(lsVendasFechadas);

			outObj.flush();
			outObj.close();
			
			
			outStream.flush();
			outStream.close();
			
			FileOutputStream outStreamUP = new FileOutputStream(fileUP.getAbsolutePath() + "/vendasFechadas.dat");
			
			outObjUP = new ObjectOutputStream(outStreamUP);
			
			outObjUP.writeObject(lsVendasFechadas);
			
			outObjUP.flush();
			outObjUP.close();
			
			outStreamUP.flush();
			outStreamUP.close();
			

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Starts a caixa. It fills in the operator, company, date, HH:mm opening time, turnstile
	 * reading and car, prints the opening receipt twice, then numbers and saves the caixa. caixaId
	 * is not yet set while the receipts print. A printer error stops before numbering, so the
	 * counter does not advance and no caixa.dat is written.
	 */
	public static void abrirCaixa(Usuario operador, Empresa empresa, Integer numeroCarro, Integer numeroCatraca) throws ImpressoraException, IOException {
		Caixa caixa = new Caixa();
		SimpleDateFormat horaFormat = new SimpleDateFormat("HH:mm");
		Date data = Calendar.getInstance().getTime();
		String hora = horaFormat.format(Calendar.getInstance().getTime());
		caixa.setOperador(operador);
		caixa.setEmpresa(empresa);
		caixa.setDataAbertura(data);
		caixa.setHoraAbertura(hora);
		caixa.setCatracaInicial(numeroCatraca);
		caixa.setCarro(numeroCarro);
		PrintUtil.printAberturaCaixa(operador, empresa, caixa);
		PrintUtil.printAberturaCaixa(operador, empresa, caixa);
		// The counter in vendedor/config advances before caixa.dat is written, so the saved caixa
		// holds its caixaId.
		atribuiNumeroCaixa(caixa);
		serializarCaixa(caixa);
	}

	/**
	 * Opens a trip on the saved caixa. It records the date and HH:mm time, line and schedule,
	 * assigns the next trip id and writes viagem.dat. The caixa is read from disk, so abrirCaixa
	 * must have run; otherwise the trip holds a null caixa.
	 */
	public static void abreViagem(Linha linha, Horario horario) throws IOException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String hora = dateFormat.format(Calendar.getInstance().getTime());
		Date data = Calendar.getInstance().getTime();
		Caixa caixa = carregarCaixa();
		Viagem viagem = new Viagem();
		viagem.setDataViagem(data);
		viagem.setHoraViagem(hora);
		viagem.setHorario(horario);
		viagem.setLinha(linha);
		viagem.setCaixa(caixa);
		atribuiIdViagem(viagem);
		serializarViagem(viagem);
	}

	/**
	 * Builds and records one ticket sale. PDA, caixa and trip are reloaded from disk on each call,
	 * so an open caixa and trip must exist. The operator's matricula must parse as an int;
	 * otherwise NumberFormatException is thrown before a ticket number is used.
	 */
	public static Venda realizaVenda(Operacao operacaoAtual, Usuario operador, Localidade origem, Localidade destino, Linha linha, DetalheHorario deho,
	        FormaPagamento formaDePagamento, BigDecimal valorTotal, boolean cobraSeguro, boolean cobraTaxa , boolean cobraPedagio ) throws ImpressoraException,
	        IOException {
		Date data = Calendar.getInstance().getTime();
		String hora = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
		
		Venda venda = new Venda();
		PDA pda = FileUtil.carregaPDA();
		Caixa caixa = Utilidades.carregarCaixa();
		Viagem viagem = carregarViagem();
		
		Empresa empresa = caixa.getEmpresa();
		venda.setDestino(destino);
		venda.setEmpresa(empresa);
		venda.setCodHorario(deho.getCodServico());
		venda.setLinha(linha);
		venda.setOrigem(origem);
		venda.setCodPDA(pda.getCodPDA());
		venda.setCodUsuario(new Integer(Integer.parseInt(operador.getMatricula())));
		venda.setViagem(viagem);
		// The trip's codServico becomes the sale's session code and its opening date is copied
		// too. The reports match sales to a trip through setViagem's idViagem.
		venda.setCodSessao(viagem.getCodServico());
		venda.setDataAberturaViagem(viagem.getDataViagem());
		venda.setDataAberturaVenda(data);
		venda.setHoraAberturaVenda(hora);
		venda.setDataAberturaCaixa(caixa.getDataAbertura());
		venda.setHoraAberturaCaixa(caixa.getHoraAbertura());
		venda.setFormaPagamento(formaDePagamento);
		
		venda.setOperacao(operacaoAtual);
		venda.setTipoVenda(Venda.TIPO_VENDA_REGULAR);
		// Seguro, taxa and pedagio are only recorded on the sale. valorTotal is stored as given and
		// is not recomputed from them.
		if (cobraSeguro) {venda.setValorSeguro(operacaoAtual.getSeguro());}
		if (cobraTaxa) { venda.setValorTaxaEmbarque(operacaoAtual.getTaxa()); }
		if (cobraPedagio) { venda.setPedagio(operacaoAtual.getPedagio()); }
		venda.setValorTotalBilhete(valorTotal.doubleValue());
	 	// The ticket number is assigned and persisted before the fiscal send, the save and the
	 	// receipt, so all of them carry the stored number.
	 	atribuiNumeroBilhete(venda);
		// The fiscal send happens only when the PDA is marked fiscal. It runs on its own thread
		// with the sale already numbered, so it does not hold up saving or printing.
		if (pda.isFiscal()) {
			enviaVendaFiscal(venda);
		}
		// A sale that can't be saved throws here, so no ticket is printed for it.
		serializarVenda(venda);
		PrintUtil.printCupom(venda, operador, origem, destino, linha, deho, pda, empresa, formaDePagamento, valorTotal, venda.getNumeroBilhete());
		return venda;
	}
	/**
	 * Sends the sale to the fiscal host through Executor on a new thread. AS400 errors and
	 * timeouts are only printed, and the caller never waits for the outcome.
	 */
	private static void enviaVendaFiscal(final Venda venda) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Executor.realizaVenda(venda);
				} catch (AS400Exception e) {
					e.printStackTrace();
				} catch (AS400TimeOutException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	/**
	 * Cancels each sale in ultimaVenda that is still present in vendas.dat. For each one it sets
	 * the flag, prints a cancel receipt, asks the fiscal host to reverse it when the PDA is fiscal
	 * and the sale has a confirmation, and saves the flag. Sales not found in the stored list are
	 * skipped with nothing printed.
	 */
	public static void cancelaUltimaVenda(Usuario operador, Localidade origem, Localidade destino, Linha linha, DetalheHorario deho, PDA pda,
	        FormaPagamento formaDePagamento) throws ImpressoraException, IOException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
		// The fixed offset keeps the printed time independent of the device's default time zone.
		// For example, a sale made at 15:00 UTC prints as 12:00.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3:00"));
		ArrayList lsVendas = carregarVendas();
		for (int i = 0; i < ultimaVenda.size(); i++) {
			Venda venda = (Venda) ultimaVenda.get(i);
			Empresa empresa = venda.getEmpresa();
			if (lsVendas.contains(venda)) {
				venda.setVendaCancelada(true);
				String data = dateFormat.format(venda.getDataAberturaVenda());
				// The receipt gives the sale's own stops, whatever the screen shows now.
				PrintUtil.printCancelamentoCupom(venda, operador, venda.getOrigem(), venda.getDestino(), linha, deho, pda, empresa, formaDePagamento, new BigDecimal(venda
				        .getValorTotalBilhete()), data);
				// Only sales that carry a fiscal confirmation get a fiscal return; the others are
				// cancelled locally only.
				if (pda.isFiscal() && venda.getConfirmacaoVendaReservaPassagem() != null) {
					devolveFiscal(venda);
				}
				// serializarVenda sees the flag set and updates the stored copy in place instead
				// of adding a new entry.
				serializarVenda(venda);
			}
		}
	}
	/**
	 * Uses the same background pattern as enviaVendaFiscal but calls Executor.realizaDevolucao.
	 * Failures are only printed.
	 */
	private static void devolveFiscal(final Venda venda) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Executor.realizaDevolucao(venda);
				} catch (AS400Exception e) {
					e.printStackTrace();
				} catch (AS400TimeOutException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}
	/**
	 * Prints the inspection report for the current trip; only sales whose trip idViagem equals the
	 * saved trip's id count. Uncancelled sales set the first and last ticket numbers and are
	 * grouped under an origin-destination code key such as "12-40". Cancelled sales count in both
	 * totals, add to gross and to cancelamentos, and are grouped separately. Example: tickets 10
	 * (20.00), 11 (20.00, cancelled) and 12 (15.00) give 3 sold, 1 cancelled, gross 55, cancelled
	 * 20, net 35, range 10 to 12.
	 */
	public static void criaFiscalizacao(Usuario operador) throws ImpressoraException {
		ArrayList lsVendas = carregarVendas();
		Viagem viagem = carregarViagem();
		Horario horario = viagem.getHorario();
		int totalVendido = 0;
		int totalCancelado = 0;
		// MAX_VALUE is a sentinel meaning no uncancelled ticket has been seen. It is reset to 0
		// below, so a trip with no uncancelled sale reports the range 0 to 0.
		int primeiroBilhete = Integer.MAX_VALUE;
		int ultimoBilhete = 0;
		BigDecimal vendaBruta = new BigDecimal("0");
		BigDecimal cancelamentos = new BigDecimal("0");
		BigDecimal vendaLiquida = new BigDecimal("0");
		HashMap hmVendas = new HashMap();
		HashMap hmVendasCanceladas = new HashMap();
		if (lsVendas != null) {
			for (int i = 0; i < lsVendas.size(); i++) {
				if (((Venda) lsVendas.get(i)).getViagem().getIdViagem().equals(viagem.getIdViagem())) {
					if (!((Venda) lsVendas.get(i)).getVendaCancelada()) {
						Venda venda = (Venda) lsVendas.get(i);
						if (venda.getNumeroBilhete().intValue() < primeiroBilhete) {
							primeiroBilhete = venda.getNumeroBilhete().intValue();
						}
						if (venda.getNumeroBilhete().intValue() > ultimoBilhete) {
							ultimoBilhete = venda.getNumeroBilhete().intValue();
						}
						totalVendido++;
						String key = venda.getOrigem().getCodLocalidade() + "-" + venda.getDestino().getCodLocalidade();
						// new BigDecimal(double) keeps the double's exact binary value, so 0.1
						// becomes 0.1000000000000000055511151231257827... These sums are not
						// rounded here.
						vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
						if (hmVendas.containsKey(key)) {
							((ArrayList) hmVendas.get(key)).add(venda);
						} else {
							ArrayList lsTemp = new ArrayList();
							lsTemp.add(venda);
							hmVendas.put(key, lsTemp);
						}
					} else {
						Venda venda = (Venda) lsVendas.get(i);
						totalCancelado++;
						totalVendido++;
						String key = venda.getOrigem().getCodLocalidade() + "-" + venda.getDestino().getCodLocalidade();
						vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
						cancelamentos = cancelamentos.add(new BigDecimal(venda.getValorTotalBilhete()));
						if (hmVendasCanceladas.containsKey(key)) {
							((ArrayList) hmVendasCanceladas.get(key)).add(venda);
						} else {
							ArrayList lsTemp = new ArrayList();
							lsTemp.add(venda);
							hmVendasCanceladas.put(key, lsTemp);
						}
					}
				}
			}
		} else {
			primeiroBilhete = 0;
			ultimoBilhete = 0;
		}
		if (primeiroBilhete == Integer.MAX_VALUE) {
			primeiroBilhete = 0;
		}
		vendaLiquida = vendaBruta.subtract(cancelamentos);
		PrintUtil.printFiscalizacao(hmVendas, hmVendasCanceladas, operador, horario, totalVendido, totalCancelado, vendaBruta, cancelamentos,
		        vendaLiquida, primeiroBilhete, ultimoBilhete);
	}
	

	/**
	 * Prints a trip summary with the same per-trip totals and ticket range as criaFiscalizacao,
	 * without the per-route grouping. Origin and destination come from the trip's schedule, looked
	 * up through FileUtil by their toString values.
	 */
	public static void criaResumoViagem() throws ImpressoraException {
		ArrayList lsVendas = carregarVendas();
		Viagem viagem = carregarViagem();
		Localidade origem = FileUtil.localizaLocalidade(viagem.getHorario().getOrigem().toString());
		Localidade destino = FileUtil.localizaLocalidade(viagem.getHorario().getDestino().toString());
		int totalVendido = 0;
		int totalCancelado = 0;
		int primeiroBilhete = Integer.MAX_VALUE;
		int ultimoBilhete = 0;
		BigDecimal vendaBruta = new BigDecimal("0");
		BigDecimal cancelamentos = new BigDecimal("0");
		BigDecimal vendaLiquida = new BigDecimal("0");
		if (lsVendas != null) {
			for (int i = 0; i < lsVendas.size(); i++) {
				if (((Venda) lsVendas.get(i)).getViagem().getIdViagem().equals(viagem.getIdViagem())) {
					if (!((Venda) lsVendas.get(i)).getVendaCancelada()) {
						Venda venda = (Venda) lsVendas.get(i);
						if (venda.getNumeroBilhete().intValue() < primeiroBilhete) {
							primeiroBilhete = venda.getNumeroBilhete().intValue();
						}
						if (venda.getNumeroBilhete().intValue() > ultimoBilhete) {
							ultimoBilhete = venda.getNumeroBilhete().intValue();
						}
						totalVendido++;
						vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
					} else {
						Venda venda = (Venda) lsVendas.get(i);
						totalCancelado++;
						totalVendido++;
						vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
						cancelamentos = cancelamentos.add(new BigDecimal(venda.getValorTotalBilhete()));
					}
				}
			}
		} else {
			primeiroBilhete = 0;
			ultimoBilhete = 0;
		}
		if (primeiroBilhete == Integer.MAX_VALUE) {
			primeiroBilhete = 0;
		}
		vendaLiquida = vendaBruta.subtract(cancelamentos);
		PrintUtil.printResumoViagem(viagem.getHorario(), origem, destino, totalVendido, totalCancelado, vendaBruta, cancelamentos, vendaLiquida,
		        primeiroBilhete, ultimoBilhete);
	}

	
	/**
	 * Closes the current trip. It computes the same per-trip totals as criaFiscalizacao, stamps
	 * the closing date and HH:mm time, prints the closing report, archives the trip, then rewrites
	 * and deletes viagem.dat. A printer error from the report stops before archiving, so the trip
	 * stays open and can be closed again. An open caixa is needed for the printed operator.
	 */
	public static void fecharViagem() throws ImpressoraException {
		Viagem viagem = carregarViagem();
		Usuario operador = carregarCaixa().getOperador();
		ArrayList lsVendas = carregarVendas();
		Horario horario = viagem.getHorario();
		int totalVendido = 0;
		int totalCancelado = 0;
		int primeiroBilhete = Integer.MAX_VALUE;
		int ultimoBilhete = 0;
		BigDecimal vendaBruta = new BigDecimal("0");
		BigDecimal cancelamentos = new BigDecimal("0");
		BigDecimal vendaLiquida = new BigDecimal("0");
		HashMap hmVendas = new HashMap();
		HashMap hmVendasCanceladas = new HashMap();
		if (lsVendas != null) {
			for (int i = 0; i < lsVendas.size(); i++) {
				if (((Venda) lsVendas.get(i)).getViagem().getIdViagem().equals(viagem.getIdViagem())) {
					if (!((Venda) lsVendas.get(i)).getVendaCancelada()) {
						Venda venda = (Venda) lsVendas.get(i);
						if (venda.getNumeroBilhete().intValue() < primeiroBilhete) {
							primeiroBilhete = venda.getNumeroBilhete().intValue();
						}
						if (venda.getNumeroBilhete().intValue() > ultimoBilhete) {
							ultimoBilhete = venda.getNumeroBilhete().intValue();
						}
						totalVendido++;
						String key = venda.getOrigem().getCodLocalidade() + "-" + venda.getDestino().getCodLocalidade();
						vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
						if (hmVendas.containsKey(key)) {
							((ArrayList) hmVendas.get(key)).add(venda);
						} else {
							ArrayList lsTemp = new ArrayList();
							lsTemp.add(venda);
							hmVendas.put(key, lsTemp);
						}
					} else {
						Venda venda = (Venda) lsVendas.get(i);
						totalCancelado++;
						totalVendido++;
						String key = venda.getOrigem().getCodLocalidade() + "-" + venda.getDestino().getCodLocalidade();
						vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
						cancelamentos = cancelamentos.add(new BigDecimal(venda.getValorTotalBilhete()));
						if (hmVendasCanceladas.containsKey(key)) {
							((ArrayList) hmVendasCanceladas.get(key)).add(venda);
						} else {
							ArrayList lsTemp = new ArrayList();
							lsTemp.add(venda);
							hmVendasCanceladas.put(key, lsTemp);
						}
					}
				}
			}
		} else {
			primeiroBilhete = 0;
			ultimoBilhete = 0;
		}
		if (primeiroBilhete == Integer.MAX_VALUE) {
			primeiroBilhete = 0;
		}
		vendaLiquida = vendaBruta.subtract(cancelamentos);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String hora = dateFormat.format(Calendar.getInstance().getTime());
		viagem.setHoraFechamentoViagem(hora);
		viagem.setDataFechamentoViagem(Calendar.getInstance().getTime());
		PrintUtil.printFechamentoViagem(viagem, hmVendas, hmVendasCanceladas, operador, horario, totalVendido, totalCancelado, vendaBruta, cancelamentos,
		        vendaLiquida, primeiroBilhete, ultimoBilhete);
		// Archiving comes after printing and before the delete, so the closed record is stored
		// before viagem.dat is removed.
		serializarViagensFechadas(viagem);
		// viagem.dat gets the closing date and time, so the outgoing record carries them.
		serializarViagem(viagem);
		apagaViagem();
	}


	/**
	 * Closes the caixa. Unlike the trip reports, its totals cover every sale in vendas.dat, across
	 * all trips of this caixa. fecharViagem then closes the current trip, so an open trip must
	 * exist, and a printer error there ends this method before the caixa is changed. The caixa
	 * then gets its closing time, rounded totals and final turnstile reading; it is archived with
	 * its sales, printed and rewritten, and its working files are deleted.
	 */
	public static void fecharCaixa() throws ImpressoraException {
		ArrayList lsVendas = carregarVendas();
		Viagem viagem = carregarViagem();
		Horario horario = viagem.getHorario();
		Caixa caixa = Utilidades.carregarCaixa();
		Usuario operador = caixa.getOperador();
		DateFormat formatter = new SimpleDateFormat("HH:mm");
		// Origin and destination are looked up before fecharViagem deletes viagem.dat; the viagem
		// already in memory stays usable for the report.
		Localidade origem = FileUtil.localizaLocalidade(viagem.getHorario().getOrigem().toString());
		Localidade destino = FileUtil.localizaLocalidade(viagem.getHorario().getDestino().toString());
		int totalVendido = 0;
		int totalCancelado = 0;
		int primeiroBilhete = Integer.MAX_VALUE;
		int ultimoBilhete = 0;
		BigDecimal vendaBruta = new BigDecimal("0");
		BigDecimal cancelamentos = new BigDecimal("0");
		BigDecimal vendaLiquida = new BigDecimal("0");
		if (lsVendas != null) {
			for (int i = 0; i < lsVendas.size(); i++) {
				if (!((Venda) lsVendas.get(i)).getVendaCancelada()) {
					Venda venda = (Venda) lsVendas.get(i);
					if (venda.getNumeroBilhete().intValue() < primeiroBilhete) {
						primeiroBilhete = venda.getNumeroBilhete().intValue();
					}
					if (venda.getNumeroBilhete().intValue() > ultimoBilhete) {
						ultimoBilhete = venda.getNumeroBilhete().intValue();
					}
					totalVendido++;
					vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
				} else {
					Venda venda = (Venda) lsVendas.get(i);
					totalCancelado++;
					totalVendido++;
					vendaBruta = vendaBruta.add(new BigDecimal(venda.getValorTotalBilhete()));
					cancelamentos = cancelamentos.add(new BigDecimal(venda.getValorTotalBilhete()));
				}
			}
		} else {
			primeiroBilhete = 0;
			ultimoBilhete = 0;
		}
		if (primeiroBilhete == Integer.MAX_VALUE) {
			primeiroBilhete = 0;
		}
		// Runs after the totals, so the trip's own report and archive come first. fecharViagem
		// reloads the trip and sales from disk itself.
		fecharViagem();
		vendaLiquida = vendaBruta.subtract(cancelamentos);
		Date data = Calendar.getInstance().getTime();
		caixa.setDataFechamento(data);
		caixa.setHoraFechamento(formatter.format(data));
		// Rounded to the cent, as the receipts print them.
		caixa.setValorTotalVendas(vendaBruta.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		caixa.setValorLiquidoCaixa(vendaLiquida.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		if (caixa.getCatracaInicial() != null) {
			// The final reading counts cancelled sales too, because totalVendido includes them: an
			// initial reading of 1000 with 3 sales, one cancelled, gives 1003. A null initial
			// reading leaves the final one unset.
			caixa.setCatracaFinal(new Integer(caixa.getCatracaInicial().intValue() + totalVendido));
		}
		// Archiving comes before printing. A printer error after this point leaves caixa.dat and
		// vendas.dat in place even though they are already archived.
		serializarCaixasFechados(caixa);
		serializarVendasFechadas(lsVendas);

		PrintUtil.printFechamentoCaixa(caixa, operador, horario, origem, destino, totalVendido, totalCancelado, vendaBruta, cancelamentos, vendaLiquida,
		        primeiroBilhete, ultimoBilhete);
		// caixa.dat gets the closing date and totals, so the outgoing record carries them.
		serializarCaixa(caixa);
		// With both working files deleted, the terminal has no open caixa, so the next start of
		// main opens LoginUi.
		apagaCaixa();
		apagaVendas();
	}

	
	
	/**
	 * Gives the sale the next ticket number from the counter in vendedor/config/ultimaVenda.dat
	 * and writes the new value back at once. A missing or unreadable counter starts at 1; a stored
	 * 41 gives ticket 42 and stores 42. The counter sits outside vendedor/data, so apagaVendas
	 * does not reset it and numbering continues across caixas.
	 */
	public static void atribuiNumeroBilhete(Venda venda) throws IOException {
		Integer ultimoBilhete = getUltimoBilhete();
		if (ultimoBilhete == null) {
			venda.setNumeroBilhete(new Integer(1));
			serializaUltimaVenda(venda);
		} else {
			venda.setNumeroBilhete(new Integer(ultimoBilhete.intValue() + 1));
			serializaUltimaVenda(venda);
		}
	}

	/**
	 * Returns the stored last ticket number, or null when the file is missing, unreadable or holds
	 * an unknown class. atribuiNumeroBilhete turns null into ticket 1.
	 */
	private static Integer getUltimoBilhete() throws IOException {
		FileInputStream inputStream = null;
		ObjectInputStream objStream = null;
		try {
			inputStream = new FileInputStream("vendedor/config/ultimaVenda.dat");
			objStream = new ObjectInputStream(inputStream);
			Integer ultimoBilhete = (Integer) objStream.readObject();
			objStream.close();
			inputStream.close();
			return ultimoBilhete;
		} catch (FileNotFoundException e) {
			System.out.println("Arquivo não encontrado");
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			objStream.close();
			return null;
		}
	}

	/**
	 * Append mode false truncates the file, so each write leaves a single Integer: the latest
	 * ticket number.
	 */
	private static void serializaUltimaVenda(Venda venda) throws IOException {
		File file = new File("vendedor/config/");
		if (!file.exists()) {
			System.out.println("Diretórios criados? " + file.mkdirs());
		}
		FileOutputStream outStream = new FileOutputStream("vendedor/config/ultimaVenda.dat", false);
		ObjectOutputStream outObj = new ObjectOutputStream(outStream);
		outObj.writeObject(venda.getNumeroBilhete());
		outObj.close();
		outStream.close();
	}

	/**
	 * Uses the same counter scheme as atribuiNumeroBilhete, kept in
	 * vendedor/config/ultimoCaixa.dat. Null gives 1; otherwise the stored value plus one is used
	 * and written back before returning.
	 */
	public static void atribuiNumeroCaixa(Caixa caixa) throws IOException {
		Integer ultimoCaixa = getUltimoCaixa();
		if (ultimoCaixa == null) {
			caixa.setCaixaId(new Integer(1));
			serializaUltimoCaixa(caixa);
		} else {
			caixa.setCaixaId(new Integer(ultimoCaixa.intValue() + 1));
			serializaUltimoCaixa(caixa);
		}
	}

	/**
	 * Returns null when ultimoCaixa.dat is missing, unreadable or holds an unknown class, which
	 * makes the next caixa number 1.
	 */
	private static Integer getUltimoCaixa() throws IOException {
		FileInputStream inputStream = null;
		ObjectInputStream objStream = null;
		try {
			inputStream = new FileInputStream("vendedor/config/ultimoCaixa.dat");
			objStream = new ObjectInputStream(inputStream);
			Integer ultimoCaixa = (Integer) objStream.readObject();
			objStream.close();
			inputStream.close();
			return ultimoCaixa;
		} catch (FileNotFoundException e) {
			System.out.println("Arquivo não encontrado");
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Truncates the file and writes only caixaId, so the next atribuiNumeroCaixa reads this value.
	 */
	private static void serializaUltimoCaixa(Caixa caixa) throws IOException {
		File file = new File("vendedor/config/");
		if (!file.exists()) {
			System.out.println("Diretórios criados? " + file.mkdirs());
		}
		FileOutputStream outStream = new FileOutputStream("vendedor/config/ultimoCaixa.dat", false);
		ObjectOutputStream outObj = new ObjectOutputStream(outStream);
		outObj.writeObject(caixa.getCaixaId());
		outObj.close();
		outStream.close();
	}

	/**
	 * Uses the same counter scheme for trip ids, in vendedor/config/ultimaViagem.dat. The reports
	 * match sales to the current trip by this id, so ids must not repeat while vendas.dat holds
	 * sales. Losing the counter file restarts the ids at 1.
	 */
	public static void atribuiIdViagem(Viagem viagem) throws IOException {
		Integer ultimaViagem = getUltimaViagem();
		if (ultimaViagem == null) {
			viagem.setIdViagem(new Integer(1));
			serializaUltimaViagem(viagem);
		} else {
			viagem.setIdViagem(new Integer(ultimaViagem.intValue() + 1));
			serializaUltimaViagem(viagem);
		}
	}

	/**
	 * Returns null when ultimaViagem.dat is missing, unreadable or holds an unknown class, which
	 * makes the next trip id 1.
	 */
	private static Integer getUltimaViagem() throws IOException {
		FileInputStream inputStream = null;
		ObjectInputStream objStream = null;
		try {
			inputStream = new FileInputStream("vendedor/config/ultimaViagem.dat");
			objStream = new ObjectInputStream(inputStream);
			Integer ultimaViagem = (Integer) objStream.readObject();
			objStream.close();
			inputStream.close();
			return ultimaViagem;
		} catch (FileNotFoundException e) {
			System.out.println("Arquivo não encontrado");
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Truncates the file and writes only the trip id, so the next atribuiIdViagem reads this
	 * value.
	 */
	private static void serializaUltimaViagem(Viagem viagem) throws IOException {
		File file = new File("vendedor/config/");
		if (!file.exists()) {
			System.out.println("Diretórios criados? " + file.mkdirs());
		}
		FileOutputStream outStream = new FileOutputStream("vendedor/config/ultimaViagem.dat", false);
		ObjectOutputStream outObj = new ObjectOutputStream(outStream);
		outObj.writeObject(viagem.getIdViagem());
		outObj.close();
		outStream.close();
	}

	
	/**
	 * Returns the latest fix from the polling thread. Callers get null when GPS advance is off or
	 * no GGA sentence has been read yet.
	 */
	public static GgaDecimal getGGA() {
		// GGA is null until the first GGA sentence is parsed; then there is nothing to print.
		if (GGA != null)
			System.out.println("Coordenadas getGGA : "+ GGA.getLatitude());
		return GGA;
	}

}
