/*
 * Runs a small Swing window for selling trips on one schedule. The operator moves the origin stop
 * forward, picks a destination, sets a quantity, optional charges and a payment form, and then
 * sells. State is shared through instance fields. lsDeho holds the stops of the service being
 * read, sequencia holds the 1-based origin position, lsLocalidadesDisponiveis holds the
 * destinations on offer, and valorPassagem, operacaoAtual and lsVendaSuperLinha hold the last
 * computed price. actionPerformed routes each control to a handler, and the handlers that change
 * the origin or the charges end in atualizaValorTotal. onClickBtnVender then sells from whatever
 * that method last stored. For a SuperLinha the route spans several services that are loaded one
 * after another by sequence number, and both pricing and selling are split into one leg per
 * service.
 */
import com.rjconsultores.vendedor.util.ImpressoraException;
import com.sysavik.vendedor.vo.DetalheHorario;
import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.FormaPagamento;
import com.sysavik.vendedor.vo.Horario;
import com.sysavik.vendedor.vo.LabelLocalidade;
import com.sysavik.vendedor.vo.Linha;
import com.sysavik.vendedor.vo.Localidade;
import com.sysavik.vendedor.vo.Operacao;
import com.sysavik.vendedor.vo.PDA;
import com.sysavik.vendedor.vo.SuperLinha;
import com.sysavik.vendedor.vo.Usuario;
import com.sysavik.vendedor.vo.Venda;
import com.sysavik.vendedor.vo.VendaSuperLinha;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Listens to its own controls. All five buttons and both check boxes register this instance, and
 * actionPerformed tells them apart by event source.
 */
public class VendaUi 
	implements ActionListener{
	
	/**
	 * Payment forms, loaded once in the constructor. DefaultComboBoxModel is built directly from
	 * this Vector. It needs at least one entry, because the constructor selects index 0 and
	 * JComboBox rejects that index on an empty model.
	 */
	private Vector lsFormaPagamento;
	
	/**
	 * Stops of the service currently read, in route order, with index 0 as the first stop. The
	 * constructor loads the schedule's own service. The SuperLinha paths overwrite this field with
	 * each service they visit, so afterwards it holds the last service they loaded.
	 */
	private List lsDeho;

	/**
	 * Destinations offered to DestinoUi. The same model instance is cleared and refilled but never
	 * replaced, so the list handed to DestinoUi follows every rebuild.
	 */
	private DefaultListModel lsLocalidadesDisponiveis = new DefaultListModel();

	private PDA pda;

	private Empresa empresa;

	private Horario horario;

	/**
	 * The stop last read while building the destination list. The plain-line sale and the menu
	 * both pass it on, so after a plain-line rebuild with at least one destination it is the final
	 * stop of the service.
	 */
	private DetalheHorario dehoAtual;
	
	private Linha linha;

	private Usuario operador;

	private JFrame frame;

	private JLabel lblTotal;

	private JLabel lblValorTrecho;

	private JLabel lblQuantidade;

	/**
	 * The chosen destination. Null means no destination is chosen, which makes atualizaValorTotal
	 * show a zero price and makes onClickBtnVender do nothing.
	 */
	private LabelLocalidade lblDestino;

	private LabelLocalidade lblLocalidade;

	private JButton btnQuantidade;

	private JButton btnDestino;

	private JButton btnLocalidade;

	private JButton btnVender;

	private JComboBox cmbFormaPagamento;

	/**
	 * 1-based position of the origin within lsDeho for a plain line. The origin is
	 * lsDeho[sequencia - 1], and destinations start at lsDeho[sequencia]. Only the plain-line
	 * advance and the GPS search change it.
	 */
	private int sequencia = 1;
	
	/**
	 * Price of one ticket at scale 2. For a SuperLinha it is the sum of all legs, and the
	 * plain-line sale passes it on unchanged.
	 */
	private BigDecimal valorPassagem;

	private int quantidadeDePassagens;

	/**
	 * Operation of the last priced pair. For a SuperLinha it belongs to the last leg. For a plain
	 * line it is null when the pair has no operation.
	 */
	private Operacao operacaoAtual;
	
	private JButton btnMenu;

	/**
	 * Origins left behind by avancaLocalidadeSuperLinha, appended in the order they were passed.
	 */
	private List lsLocalidadesSuperLinha = new ArrayList();

	/**
	 * One entry per priced SuperLinha leg, in route order. Every SuperLinha pricing rebuilds it,
	 * and onClickBtnVender sells from it leg by leg.
	 */
	private List lsVendaSuperLinha = new ArrayList();

	/**
	 * Stops keyed by the codLocalidade carried on each DetalheHorario. HashMap.get returns the
	 * stored objects, so the setCodLinha calls below change the entries in this map. Each stop's
	 * codLinha therefore shows the last route that touched it.
	 */
	private HashMap hsLocalidades;

	private JPanel panelCobrancas;

	private JCheckBox chckbxSeguro;

	private JCheckBox chckbxEmbarque;
	
	
	/**
	 * The order of steps matters. The labels must exist before initialize adds them to panels, and
	 * cmbFormaPagamento only exists after initialize, so its model is set afterwards.
	 * horario.getCodServico() must parse as an integer, or parseInt throws NumberFormatException.
	 * No total is computed here, so lblTotal starts empty and selling does nothing until a
	 * destination is priced.
	 */
	@SuppressWarnings("unchecked")
	public VendaUi(Horario horario, 
				   Linha linha, 
				   Usuario operador, 
				   Empresa empresa,
				   PDA pda) 
		throws IOException, ClassNotFoundException {
		this.horario = horario;
		this.linha = linha;
		this.operador = operador;
		this.empresa = empresa;
		this.pda = pda;
		
		//Carrega todo o horario
		lsFormaPagamento = FileUtil.carregaFormaPagamento();
		// The schedule's own service seeds lsDeho. getLocalidadePorSequencia and the plain-line
		// destination list read it next.
		lsDeho = FileUtil.carregaDeho(Integer.parseInt(horario.getCodServico()));
		hsLocalidades = FileUtil.carregaLocalidades();
		lblTotal = new JLabel();
		lblValorTrecho = new JLabel();
		lblQuantidade = new JLabel("1");
		lblDestino = new LabelLocalidade();
		lblLocalidade = new LabelLocalidade();
		initialize();
		frame.setVisible(true);
		
		cmbFormaPagamento.setModel(new DefaultComboBoxModel(lsFormaPagamento));
		// Needs a non-empty payment list; see lsFormaPagamento.
		cmbFormaPagamento.setSelectedIndex(0);
		cmbFormaPagamento.setSize(30,20);
		cmbFormaPagamento.repaint();
		
		//Inicializa a localidade de origem
		lblLocalidade.setLocalidade(getLocalidadePorSequencia(sequencia));

		// In GPS mode only the caption changes. actionPerformed then sends clicks to
		// encontraLocalidadeGPS instead of the confirmation dialog.
		if(pda.isAvancaLocalidadeGps())
			btnLocalidade.setText("Local GPS");
		
		// setSelected on a check box fires no ActionEvent, so presetting these boxes does not
		// trigger atualizaValorTotal.
		alteraStatusSeguro(pda.getCobrancaSeguro());
		alteraStatusEmbarque(pda.getCobrancaEmbarque());
		
		//Adiciona as localidades disponiveis para o label de destino
		atualizaLocalidadesDisponiveis();
	}
	
	/**
	 * Builds a four-row GridBag: stops, price line, charges and actions. Row weights of 3, 1, 1
	 * and 3 share any extra height in that ratio inside the 240 by 295 frame.
	 */
	private void initialize() throws IOException {
		frame = new JFrame(empresa.getNomeEmpresa());
		frame.setBounds(0, 0, 240, 295);
		frame.getContentPane().setLayout(new BorderLayout(0, 0));
		
		JPanel panel = new JPanel();
		frame.getContentPane().add(panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[2];
		gbl_panel.rowHeights = new int[5];
		gbl_panel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{3.0, 1.0, 1.0, 3.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		JPanel panelLocalidades = new JPanel();
		GridBagConstraints gbc_panelLocalidades = new GridBagConstraints();
		gbc_panelLocalidades.insets = new Insets(0, 0, 5, 0);
		gbc_panelLocalidades.fill = GridBagConstraints.BOTH;
		gbc_panelLocalidades.gridx = 0;
		gbc_panelLocalidades.gridy = 0;
		panel.add(panelLocalidades, gbc_panelLocalidades);
		GridBagLayout gbl_panelLocalidades = new GridBagLayout();
		gbl_panelLocalidades.rowHeights = new int[2];
		gbl_panelLocalidades.columnWidths = new int[2];
		gbl_panelLocalidades.columnWeights = new double[]{1.0, 4.0};
		gbl_panelLocalidades.rowWeights = new double[]{1.0, 1.0};
		panelLocalidades.setLayout(gbl_panelLocalidades);
		
		btnLocalidade = new JButton("Origem");
		btnLocalidade.addActionListener(this);
		
		GridBagConstraints gbc_btnLocalidade = new GridBagConstraints();
		gbc_btnLocalidade.fill = GridBagConstraints.BOTH;
		gbc_btnLocalidade.insets = new Insets(0, 0, 5, 5);
		gbc_btnLocalidade.gridx = 0;
		gbc_btnLocalidade.gridy = 0;
		panelLocalidades.add(btnLocalidade, gbc_btnLocalidade);
		
		lblLocalidade.setFont(new Font("Tahoma", Font.BOLD, 11));
		GridBagConstraints gbc_lblLocalidade = new GridBagConstraints();
		gbc_lblLocalidade.fill = GridBagConstraints.BOTH;
		gbc_lblLocalidade.insets = new Insets(0, 0, 5, 0);
		gbc_lblLocalidade.gridx = 1;
		gbc_lblLocalidade.gridy = 0;
		panelLocalidades.add(lblLocalidade, gbc_lblLocalidade);
		
		btnDestino = new JButton("Destino");
		btnDestino.addActionListener(this);
		GridBagConstraints gbc_btnDestino = new GridBagConstraints();
		gbc_btnDestino.fill = GridBagConstraints.BOTH;
		gbc_btnDestino.insets = new Insets(0, 0, 0, 5);
		gbc_btnDestino.gridx = 0;
		gbc_btnDestino.gridy = 1;
		panelLocalidades.add(btnDestino, gbc_btnDestino);
		
		// Replaces the LabelLocalidade created in the constructor. From here on the field refers
		// to this instance, which is the one shown and read.
		lblDestino = new LabelLocalidade();
		lblDestino.setFont(new Font("Tahoma", Font.BOLD, 11));
		GridBagConstraints gbc_lblDestino = new GridBagConstraints();
		gbc_lblDestino.fill = GridBagConstraints.BOTH;
		gbc_lblDestino.gridx = 1;
		gbc_lblDestino.gridy = 1;
		panelLocalidades.add(lblDestino, gbc_lblDestino);
		
		JPanel panelValores = new JPanel();
		GridBagConstraints gbc_panelValores = new GridBagConstraints();
		gbc_panelValores.insets = new Insets(0, 0, 5, 0);
		gbc_panelValores.fill = GridBagConstraints.BOTH;
		gbc_panelValores.gridx = 0;
		gbc_panelValores.gridy = 1;
		panel.add(panelValores, gbc_panelValores);
		GridBagLayout gbl_panelValores = new GridBagLayout();
		gbl_panelValores.columnWidths = new int[8];
		gbl_panelValores.rowHeights = new int[2];
		gbl_panelValores.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panelValores.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelValores.setLayout(gbl_panelValores);
		
		// The row reads "Valor Total: quantity X unit = total". Column 3 stays empty between the X
		// and the unit price.
		JLabel lblValorTotal = new JLabel("Valor Total: ");
		lblValorTotal.setFont(new Font("Tahoma", Font.PLAIN, 14));
		GridBagConstraints gbc_lblValorTotal = new GridBagConstraints();
		gbc_lblValorTotal.insets = new Insets(0, 5, 0, 5);
		gbc_lblValorTotal.fill = GridBagConstraints.BOTH;
		gbc_lblValorTotal.gridx = 0;
		gbc_lblValorTotal.gridy = 0;
		panelValores.add(lblValorTotal, gbc_lblValorTotal);
		
		lblQuantidade.setFont(new Font("Tahoma", Font.PLAIN, 15));
		GridBagConstraints gbc_lblQuantidade = new GridBagConstraints();
		gbc_lblQuantidade.insets = new Insets(0, 0, 0, 5);
		gbc_lblQuantidade.gridx = 1;
		gbc_lblQuantidade.gridy = 0;
		panelValores.add(lblQuantidade, gbc_lblQuantidade);
		
		JLabel lblVezes = new JLabel("X");
		lblVezes.setFont(new Font("Tahoma", Font.PLAIN, 15));
		GridBagConstraints gbc_lblVezes = new GridBagConstraints();
		gbc_lblVezes.insets = new Insets(0, 5, 0, 5);
		gbc_lblVezes.gridx = 2;
		gbc_lblVezes.gridy = 0;
		panelValores.add(lblVezes, gbc_lblVezes);
		
		lblValorTrecho.setFont(new Font("Tahoma", Font.PLAIN, 15));
		GridBagConstraints gbc_lblValorTrecho = new GridBagConstraints();
		gbc_lblValorTrecho.insets = new Insets(0, 0, 0, 5);
		gbc_lblValorTrecho.gridx = 4;
		gbc_lblValorTrecho.gridy = 0;
		panelValores.add(lblValorTrecho, gbc_lblValorTrecho);
		
		JLabel lblIgual = new JLabel("=");
		lblIgual.setFont(new Font("Tahoma", Font.PLAIN, 15));
		GridBagConstraints gbc_lblIgual = new GridBagConstraints();
		gbc_lblIgual.insets = new Insets(0, 5, 0, 5);
		gbc_lblIgual.gridx = 5;
		gbc_lblIgual.gridy = 0;
		panelValores.add(lblIgual, gbc_lblIgual);
		
		lblTotal.setFont(new Font("Tahoma", Font.PLAIN, 15));
		GridBagConstraints gbc_lblTotal = new GridBagConstraints();
		gbc_lblTotal.gridx = 6;
		gbc_lblTotal.gridy = 0;
		panelValores.add(lblTotal, gbc_lblTotal);
		
		panelCobrancas = new JPanel();
		panelCobrancas.setBorder(null);
		GridBagConstraints gbc_panelCobrancas = new GridBagConstraints();
		gbc_panelCobrancas.insets = new Insets(0, 0, 5, 0);
		gbc_panelCobrancas.fill = GridBagConstraints.BOTH;
		gbc_panelCobrancas.gridx = 0;
		gbc_panelCobrancas.gridy = 2;
		panel.add(panelCobrancas, gbc_panelCobrancas);
		GridBagLayout gbl_panelCobrancas = new GridBagLayout();
		gbl_panelCobrancas.columnWidths = new int[2];
		gbl_panelCobrancas.rowHeights = new int[]{20};
		gbl_panelCobrancas.columnWeights = new double[]{1.0, 1.0};
		gbl_panelCobrancas.rowWeights = new double[]{1.0};
		panelCobrancas.setLayout(gbl_panelCobrancas);
		
		chckbxSeguro = new JCheckBox("Seguro");
		chckbxSeguro.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gbc_chckbxSeguro = new GridBagConstraints();
		gbc_chckbxSeguro.insets = new Insets(0, 0, 0, 5);
		gbc_chckbxSeguro.fill = GridBagConstraints.VERTICAL;
		gbc_chckbxSeguro.gridx = 0;
		gbc_chckbxSeguro.gridy = 0;
		chckbxSeguro.addActionListener(this);
		panelCobrancas.add(chckbxSeguro, gbc_chckbxSeguro);
		
		chckbxEmbarque = new JCheckBox("Embarque");
		GridBagConstraints gbc_chckbxEmbarque = new GridBagConstraints();
		gbc_chckbxEmbarque.fill = GridBagConstraints.VERTICAL;
		gbc_chckbxEmbarque.gridx = 1;
		gbc_chckbxEmbarque.gridy = 0;
		chckbxEmbarque.addActionListener(this);
		panelCobrancas.add(chckbxEmbarque, gbc_chckbxEmbarque);
		
		JPanel panelAcoes = new JPanel();
		GridBagConstraints gbc_panelAcoes = new GridBagConstraints();
		gbc_panelAcoes.fill = GridBagConstraints.BOTH;
		gbc_panelAcoes.gridx = 0;
		gbc_panelAcoes.gridy = 3;
		panel.add(panelAcoes, gbc_panelAcoes);
		GridBagLayout gbl_panelAcoes = new GridBagLayout();
		gbl_panelAcoes.columnWidths = new int[3];
		gbl_panelAcoes.rowHeights = new int[]{4, 0, 0};
		gbl_panelAcoes.columnWeights = new double[]{1.0, 1.0, 3.0};
		gbl_panelAcoes.rowWeights = new double[]{2.0, 1.0, Double.MIN_VALUE};
		panelAcoes.setLayout(gbl_panelAcoes);
		
		// The payment combo spans columns 0 and 1 above Menu and Qtde. Vender takes column 2,
		// which has the largest weight, across both rows.
		cmbFormaPagamento = new JComboBox();
		cmbFormaPagamento.setMinimumSize(new Dimension(140, 20));
		cmbFormaPagamento.setPreferredSize(new Dimension(140, 20));
		cmbFormaPagamento.setMaximumSize(new Dimension(140, 20));
		cmbFormaPagamento.setSize(new Dimension(140, 20));
		GridBagConstraints gbc_cmbFormaPagamento = new GridBagConstraints();
		gbc_cmbFormaPagamento.fill = GridBagConstraints.VERTICAL;
		gbc_cmbFormaPagamento.gridwidth = 2;
		gbc_cmbFormaPagamento.gridx = 0;
		gbc_cmbFormaPagamento.gridy = 0;
		panelAcoes.add(cmbFormaPagamento, gbc_cmbFormaPagamento);
		
		btnVender = new JButton("Vender");
		btnVender.setSize(new Dimension(10, 23));
		btnVender.setMinimumSize(new Dimension(10, 23));
		btnVender.setMaximumSize(new Dimension(10, 23));
		btnVender.addActionListener(this);
		GridBagConstraints gbc_btnVender = new GridBagConstraints();
		gbc_btnVender.gridheight = 2;
		gbc_btnVender.fill = GridBagConstraints.BOTH;
		gbc_btnVender.gridx = 2;
		gbc_btnVender.gridy = 0;
		panelAcoes.add(btnVender, gbc_btnVender);
		
		btnMenu = new JButton("Menu");
		btnMenu.setAlignmentY(Component.TOP_ALIGNMENT);
		btnMenu.setMargin(new Insets(0, 0, 0, 0));
		btnMenu.setMaximumSize(new Dimension( 70, 23));
		btnMenu.setMinimumSize(new Dimension(70, 23));
		btnMenu.setPreferredSize(new Dimension(70, 23));
		btnMenu.setSize(new Dimension(70, 23));
		btnMenu.addActionListener(this);
		GridBagConstraints gbc_btnMenu = new GridBagConstraints();
		gbc_btnMenu.fill = GridBagConstraints.VERTICAL;
		gbc_btnMenu.gridx = 0;
		gbc_btnMenu.gridy = 1;
		panelAcoes.add(btnMenu, gbc_btnMenu);
		
		btnQuantidade = new JButton("Qtde");
		btnQuantidade.setMargin(new Insets(0, 0, 0, 0));
		btnQuantidade.setMaximumSize(new Dimension(70, 23));
		btnQuantidade.setMinimumSize(new Dimension(70, 23));
		btnQuantidade.setPreferredSize(new Dimension(70, 23));
		btnQuantidade.addActionListener(this);
		GridBagConstraints gbc_btnQuantidade = new GridBagConstraints();
		gbc_btnQuantidade.fill = GridBagConstraints.VERTICAL;
		gbc_btnQuantidade.gridx = 1;
		gbc_btnQuantidade.gridy = 1;
		panelAcoes.add(btnQuantidade, gbc_btnQuantidade);
	}

	/**
	 * Atualiza as localidades de acordo com o servico do horario
	 */
	@SuppressWarnings("unchecked")
	private void atualizaLocalidadesDisponiveis() {
		// Cleared first, so each call rebuilds the list from the current origin instead of adding
		// to it.
		lsLocalidadesDisponiveis.clear();
		if(!(linha instanceof SuperLinha))
		{
			// Starts at index sequencia, the stop right after the origin. With 4 stops and
			// sequencia 1, indices 1 to 3 are offered. At sequencia 4 the loop never runs and the
			// list stays empty.
			for(int i = sequencia; i < lsDeho.size(); i++)
			{
				dehoAtual = (DetalheHorario) lsDeho.get(i);

				// If a stop code is missing from hsLocalidades, get returns null and setCodLinha
				// throws NullPointerException.
				Localidade localidade = (Localidade) hsLocalidades.get(dehoAtual.getCodLocalidade());
				localidade.setCodLinha(dehoAtual.getCodLinha());
				lsLocalidadesDisponiveis.addElement(localidade);
			}
		}
		else
		{
			try
			{
				System.out.println("Adicionando Localidades Super Linha");

				// The origin label gives the starting stop. Read or class errors are only printed,
				// which leaves whatever was added before the failure.
				atualizaLocalidadesDisponiveisSuperLinha(lblLocalidade.getLocalidade());
				
			}
			catch (IOException e)
			{
				System.out.println("erro ao adiconar localidades superLinha");
				
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts from the service whose linha matches the origin's codLinha, then walks the following
	 * services by sequence + 1 until carregaSuperLinha returns null. sequenciaCorreta stays true
	 * across services, so stops are skipped only until the origin is met once. The origin stop
	 * itself is not added, and every stop after it is. Example: with services A,B,C and C,D,E and
	 * origin B, C comes from the first service. The second C is the same map object, so contains
	 * finds it and skips it. D and E are then added.
	 */
	private void atualizaLocalidadesDisponiveisSuperLinha(Localidade localidadeInicial) throws IOException, ClassNotFoundException 
	{
		System.out.println("Localidade inicial: "+localidadeInicial.getDescLocalidade());

		SuperLinha superLinha = (SuperLinha) linha;
		
		superLinha = FileUtil.carregaSuperLinhaPorCodLinha(superLinha.getCodSuperLinha(), superLinha.getCodHorarioSuperLinha(), localidadeInicial.getCodLinha());

		System.out.println("Superlinha: empresa: "+superLinha.getCodEmpresa());
		System.out.println("Superlinha: horarioSuperLinha: "+superLinha.getCodHorarioSuperLinha());
		System.out.println("Superlinha: codSuperLinha: "+superLinha.getCodSuperLinha());
		System.out.println("Superlinha: servico: "+superLinha.getCodServico());
		System.out.println("Localidade Inicial: "+localidadeInicial.getDescLocalidade());

		boolean sequenciaCorreta = false;
		
		while(superLinha != null)
		{
			lsDeho = FileUtil.carregaDeho(superLinha.getCodServico());

			for(int i = 0; i < lsDeho.size(); i++)
			{
				if(!sequenciaCorreta)
				{
					System.out.println("Sequencia incorreta");
					System.out.println("localidade deho: "+((DetalheHorario)lsDeho.get(i)).getCodLocalidade().intValue());
					System.out.println("localidade atual: "+localidadeInicial.getCodLocalidade().intValue());

					if(((DetalheHorario)lsDeho.get(i)).getCodLocalidade().intValue() == localidadeInicial.getCodLocalidade().intValue())
						sequenciaCorreta = true;
				}
				else
				{
						System.out.println("DEHO superLinha, sequencia: "+i);
						dehoAtual = (DetalheHorario) lsDeho.get(i);

						System.out.println(((Localidade)hsLocalidades.get(dehoAtual.getCodLocalidade())).getDescLocalidade());
						
						Localidade localidade = (Localidade) hsLocalidades.get(dehoAtual.getCodLocalidade());
						localidade.setCodLinha(dehoAtual.getCodLinha());

								if(!lsLocalidadesDisponiveis.contains(localidade))
									lsLocalidadesDisponiveis.addElement(localidade);		
				}
			}
			System.out.println("Carregado localidades SuperLinha: "+superLinha.getCodLinha());			
			// Moves to the next service of the same SuperLinha and schedule. A null result ends
			// the walk.
			superLinha = FileUtil.carregaSuperLinha(superLinha.getCodSuperLinha(), superLinha.getCodHorarioSuperLinha(), superLinha.getSequencia().intValue() + 1);
			
			
		}
	}

	/**
	 * Sequence 1 maps to lsDeho[0]. Sequence 0, or a value above lsDeho.size(), throws
	 * IndexOutOfBoundsException. The codLinha set on the result always comes from the first stop
	 * of lsDeho, whichever stop is returned.
	 */
	private Localidade getLocalidadePorSequencia(int sequencia) {
		System.out.println("TAMANHO DEHO: "+lsDeho.size());
		System.out.println("DEHO localidade: "+((DetalheHorario)lsDeho.get(sequencia - 1)).getCodLocalidade());

		Localidade localidade = (Localidade) hsLocalidades.get(((DetalheHorario)lsDeho.get(sequencia - 1)).getCodLocalidade());
		localidade.setCodLinha(((DetalheHorario)lsDeho.get(0)).getCodLinha());
		
		return localidade;
	}

	/**
	 * Realiza a busca da operacao e atualiza o valor total
	 * e atualiza o valor da passagem baseado na quantidade
	 * @throws ClassNotFoundException 
	 */
	public void atualizaValorTotal() throws IOException, ClassNotFoundException {
		
		if(lblDestino.getLocalidade() == null)
		{
			// A zero at scale 2 shows as 0.00 in both labels, and the quantity falls back to 1.
			this.valorPassagem = new BigDecimal("0").setScale(2);
			lblValorTrecho.setText(String.valueOf(valorPassagem));

			lblTotal.setText(String.valueOf(valorPassagem));

			lblQuantidade.setText("1");
			
			quantidadeDePassagens = 1;
		}
		else
		{
			if(linha instanceof SuperLinha)
			{
				lsVendaSuperLinha = new ArrayList();
				
				this.valorPassagem = new BigDecimal("0").setScale(2);
				SuperLinha superLinha = (SuperLinha) linha;
				Localidade localidadeOrigem = lblLocalidade.getLocalidade();
				Localidade localidadeDestino = lblDestino.getLocalidade();
				
				DetalheHorario detalheHorarioOrigem = null;
				DetalheHorario detalheHorarioDestino = null;

				// Always starts at service sequence 1, not at the origin's service. Services that
				// do not contain the origin as a non-final stop are skipped until one does.
				superLinha = FileUtil.carregaSuperLinha(superLinha.getCodSuperLinha(), superLinha.getCodHorarioSuperLinha(), 1);

				boolean localidadeOrigemEncontrada = false;
				
				while(superLinha != null)
				{
					lsDeho = FileUtil.carregaDeho(superLinha.getCodServico());

					detalheHorarioOrigem = localizaDehoOrigem(lsDeho, localidadeOrigem.getCodLocalidade());

					// The flag is sticky. Once the origin has been met, every later service is
					// priced, and detalheHorarioOrigem is looked up again against the origin that
					// the previous leg moved forward.
					if(!localidadeOrigemEncontrada)
						localidadeOrigemEncontrada = detalheHorarioOrigem != null;
					
					if(localidadeOrigemEncontrada)
					{
						BigDecimal valorAntesDoTrecho = valorPassagem;
						System.out.println("codLinha: "+superLinha.getCodLinha());
						System.out.println("origem: "+localidadeOrigem.getCodLocalidade());
						System.out.println("destino: "+localidadeDestino.getCodLocalidade());

						// The destination is searched only among the stops after this service's
						// first stop.
						detalheHorarioDestino = localizaDehoDestino(lsDeho, localidadeDestino.getCodLocalidade());

						if(detalheHorarioDestino != null)
						{
							// The destination lies in this service, so a single leg is priced from
							// the current origin to the destination. The break then ends the walk.
							operacaoAtual = FileUtil.localizaOperacao(superLinha.getCodLinha(), localidadeOrigem.getCodLocalidade().toString(), localidadeDestino.getCodLocalidade().toString());
							
							// A leg costs tarifa, plus taxa when Embarque is checked, plus pedagio
							// when pda.isSomaPedagio(), plus outros when pda.isSomaOutros(), plus
							// seguro when Seguro is checked. Each part is rounded to 2 places
							// HALF_UP before it is added.
							valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getTarifa()).setScale(2, BigDecimal.ROUND_HALF_UP));
							
							if(chckbxEmbarque.isSelected())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getTaxa()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							if(pda.isSomaPedagio())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getPedagio()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							if(pda.isSomaOutros())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getOutros()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							if(chckbxSeguro.isSelected())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getSeguro()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							VendaSuperLinha vendaSuperLinha = new VendaSuperLinha();
							vendaSuperLinha.setDestino(localidadeDestino);
							vendaSuperLinha.setOrigem(localidadeOrigem);
							vendaSuperLinha.setLinha(FileUtil.carregaLinha(superLinha.getCodLinha()));
							
							// Stores this leg's own price: legs of 10.00 and 5.00 record 10.00
							// and then 5.00.
							vendaSuperLinha.setValorTotal(valorPassagem.subtract(valorAntesDoTrecho).doubleValue());

							// Each leg records its service's first stop as its deho.
							vendaSuperLinha.setDeho((DetalheHorario) lsDeho.get(0));
							vendaSuperLinha.setOperacao(operacaoAtual);
							
							lsVendaSuperLinha.add(vendaSuperLinha);
							
							break;
						}	
						else
						{
							// The destination is not in this service, so the leg is priced from
							// the origin to the service's last stop, and the walk continues from
							// that stop. Example: origin A on service A,B,C with destination E on
							// service C,D,E gives legs A to C and C to E, and valorPassagem is
							// their sum.
							operacaoAtual = FileUtil.localizaOperacao(superLinha.getCodLinha(), detalheHorarioOrigem.getCodLocalidade().toString(), ((DetalheHorario)lsDeho.get(lsDeho.size() - 1)).getCodLocalidade().toString());
							
							valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getTarifa()).setScale(2, BigDecimal.ROUND_HALF_UP));
							
							if(chckbxEmbarque.isSelected())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getTaxa()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							if(pda.isSomaPedagio())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getPedagio()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							if(pda.isSomaOutros())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getOutros()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							if(chckbxSeguro.isSelected())
							{
								valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getSeguro()).setScale(2, BigDecimal.ROUND_HALF_UP));
							}
							
							VendaSuperLinha vendaSuperLinha = new VendaSuperLinha();
							vendaSuperLinha.setDestino(FileUtil.localizaLocalidade(((DetalheHorario)lsDeho.get(lsDeho.size() - 1)).getCodLocalidade().toString()));
							vendaSuperLinha.setOrigem(localidadeOrigem);
							vendaSuperLinha.setLinha(FileUtil.carregaLinha(superLinha.getCodLinha()));
							vendaSuperLinha.setValorTotal(valorPassagem.subtract(valorAntesDoTrecho).doubleValue());
							vendaSuperLinha.setDeho((DetalheHorario) lsDeho.get(0));
							vendaSuperLinha.setOperacao(operacaoAtual);
							
							lsVendaSuperLinha.add(vendaSuperLinha);
							
							// The next origin is looked up by code through FileUtil, not taken
							// from hsLocalidades.
							localidadeOrigem = FileUtil.localizaLocalidade(((DetalheHorario)lsDeho.get(lsDeho.size() - 1)).getCodLocalidade().toString());
						}
					}
					
					// If the destination is never found, the loop stops only when no next service
					// exists. By then every remaining service has been priced to its end.
					superLinha = FileUtil.carregaSuperLinha(superLinha.getCodSuperLinha(), superLinha.getCodHorarioSuperLinha(), superLinha.getSequencia().intValue() + 1);
				}
				
				lblValorTrecho.setText(String.valueOf(valorPassagem));
				
				//Calcula o valor total
				quantidadeDePassagens = Integer.parseInt(lblQuantidade.getText());
				
				// The quantity is read back from the label text. For example, a unit price of
				// 12.50 and a quantity of 3 give 37.50.
				BigDecimal valorTotal = valorPassagem.multiply(new BigDecimal(String.valueOf(quantidadeDePassagens)));
				
				valorTotal = valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP);

				lblTotal.setText(String.valueOf(valorTotal));
			}
			else
			{
				System.out.println("Origem: "+lblLocalidade.getCodLocalidade());
				System.out.println("Destino: "+lblDestino.getCodLocalidade());
				
				// A plain line is priced on the schedule's linha, using the stop codes held by the
				// two labels.
				operacaoAtual = FileUtil.localizaOperacao(horario.getCodLinha(), lblLocalidade.getCodLocalidade(), lblDestino.getCodLocalidade());
				
				// When no operation exists for the pair, both value labels are cleared, so nothing
				// is sold until a priced pair is chosen.
				if(operacaoAtual != null)
				{
					valorPassagem = new BigDecimal(operacaoAtual.getTarifa()).setScale(2, BigDecimal.ROUND_HALF_UP);
				
					if(chckbxEmbarque.isSelected())
					{
						valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getTaxa()).setScale(2, BigDecimal.ROUND_HALF_UP));
					}
					
					if(pda.isSomaPedagio())
					{
						valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getPedagio()).setScale(2, BigDecimal.ROUND_HALF_UP));
					}
					
					if(pda.isSomaOutros())
					{
						valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getOutros()).setScale(2, BigDecimal.ROUND_HALF_UP));
					}
					
					if(chckbxSeguro.isSelected())
					{
						valorPassagem = valorPassagem.add(new BigDecimal(operacaoAtual.getSeguro()).setScale(2, BigDecimal.ROUND_HALF_UP));
					}
					
					lblValorTrecho.setText(String.valueOf(valorPassagem));
				
					//Calcula o valor total
					quantidadeDePassagens = Integer.parseInt(lblQuantidade.getText());
					
					BigDecimal valorTotal = valorPassagem.multiply(new BigDecimal(String.valueOf(quantidadeDePassagens)));
					
					valorTotal = valorTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
	
					lblTotal.setText(String.valueOf(valorTotal));
				}
				else
				{
					System.out.println("Opera\u00e7\u00e3o n\u00e3o encontrada");
					lblValorTrecho.setText("");
					lblTotal.setText("");
					System.out.println("Linha: "+horario.getCodLinha());
					System.out.println("Origem: "+lblLocalidade.getLocalidade());
					System.out.println("Destino: "+lblDestino.getLocalidade());
				}
			}
		}
	}
				
				/**
				 * The last index is excluded, since a trip cannot start at the final stop. The
				 * first match wins. A list with fewer than two stops, or with no match, returns
				 * null.
				 */
				private DetalheHorario localizaDehoOrigem(List lsDeho, Integer codLocalidade) {
					for(int i = 0; i < lsDeho.size() - 1; i++)
					{
						if(((DetalheHorario)lsDeho.get(i)).getCodLocalidade().intValue() == codLocalidade.intValue())
						{
							return (DetalheHorario) lsDeho.get(i);
						}
					}
					
					return null;
				}

				/**
				 * Index 0 is excluded, since a trip cannot end at the first stop. The first match
				 * wins, and null means the stop is not in this service.
				 */
				private DetalheHorario localizaDehoDestino(List lsDeho, Integer codLocalidade) {

					for(int i = 1; i < lsDeho.size(); i++)
					{
						if(((DetalheHorario)lsDeho.get(i)).getCodLocalidade().intValue() == codLocalidade.intValue())
						{
								return (DetalheHorario) lsDeho.get(i);
						}
					}

					return null;
				}

				/**
				 * A latitude of exactly 0 is taken as no fix and falls back to the manual dialog.
				 * Otherwise candidates run from i = sequencia. getLocalidadePorSequencia(i) reads
				 * lsDeho[i - 1], so the first candidate is the current origin itself and the last
				 * stop is never tried. On a hit, sequencia becomes i and the destination is
				 * cleared. Without a hit, nothing changes. This method changes only sequencia and
				 * the two labels.
				 */
				private void encontraLocalidadeGPS() 
				{

			        double latitude = Utilidades.GGA.getLatitude();
			        double longitude = Utilidades.GGA.getLongitude();

			        Localidade localidade = null;

			        
			        if(latitude != 0)
			        {
						for(int i = sequencia; i < lsDeho.size(); i++)
						{
				        	localidade = getLocalidadePorSequencia(i);
			        		
				        	System.out.println("latitude : "+latitude);
				        	System.out.println("longitude: "+longitude);
				        	
				        	if(isLocalidadeDentroPoligono(localidade, latitude, longitude))
				        	{
				        		System.out.println("Localidade encontrada por coordenadas");
				        		sequencia = i;	
				        		lblLocalidade.setLocalidade(localidade);
				        		lblDestino.setLocalidade(null);
				        		return;
				        	}
						}
			        }
			        else
			        {
			        	System.out.println("GGA sem latitude: "+latitude);
			        	try
						{
							onClickBtnOrigem();
						} 
			        	catch (IOException e)
						{
							e.printStackTrace();
						}
			        }
				}


				/**
				 * Checks an axis-aligned box with strict bounds. Latitude must lie between the
				 * fourth and first quadrant latitudes, and longitude between the second and first
				 * quadrant longitudes. Example: bounds -23.6 and -23.5 contain -23.55, but a point
				 * exactly on -23.5 is outside.
				 */
				private boolean isLocalidadeDentroPoligono(Localidade localidade, double latitude, double longitude) 
				{
					if(latitude < localidade.getPrimeiroQuadranteLatitude())
						if(latitude > localidade.getQuartoQuadranteLatitude())
							if(longitude < localidade.getPrimeiroQuadranteLongitude())
								if(longitude > localidade.getSegundoQuadranteLongitude())
									return true;
					
					return false;
				}

				/**
				 * The numeric keypad receives the quantity label and this screen.
				 */
				private void onClickBtnQuantidade()
				{
					new TecladoNumericoLabelUi(false, false, 1, lblQuantidade, this);
				}

				private void onClickBtnVender() throws IOException
				{
					// Sim is index 0, and Nao is the preselected default.
					Object[] options = {"Sim","Nao"};

					if(lblDestino.getLocalidade() != null)
					{
						// lblTotal stays empty until a priced pair is chosen, so nothing is sold
						// before that.
						if(!lblTotal.getText().equals(""))
						{
							quantidadeDePassagens = Integer.parseInt(lblQuantidade.getText());
							boolean repetir;
							
							// Replaced before the loop, so afterwards it holds every Venda made by
							// this click, in order, with one entry per leg for a SuperLinha.
							Utilidades.ultimaVenda = new ArrayList();
							
							for(int i = 0; i < quantidadeDePassagens; i++)
							{
								System.out.println("quantidadeDePassagens indice: "+String.valueOf(i));

								// A retry runs the body again; for a SuperLinha it starts from the
								// leg that failed, so the legs already sold are not sold twice.
								FormaPagamento formaDePagamento = (FormaPagamento) cmbFormaPagamento.getSelectedItem();
								// Reset for each ticket, so every ticket sells all of its legs
								// from the first one.
								int trechosVendidos = 0;
								
								do
								{
									try
									{
										repetir = false;

										if(linha instanceof SuperLinha)
										{
											System.out.println("Tamanho lsVendaSuperLinha: "+String.valueOf(lsVendaSuperLinha.size()));

											for(int i2 = trechosVendidos; i2 < lsVendaSuperLinha.size(); i2++)
											{
												System.out.println("VendaSuperLinha indice: "+String.valueOf(i2));

												// The leg value was stored as a double. new
												// BigDecimal(double) keeps that double exactly, and
												// rounding HALF_UP at 2 places brings it back. The
												// double nearest 12.35 lies just below it, yet it
												// still rounds to 12.35.
												VendaSuperLinha vendaSuperLinha = (VendaSuperLinha) lsVendaSuperLinha.get(i2);
												
												// Each leg is sold with the operation its own price
												// was looked up with.
												Venda venda = Utilidades.realizaVenda(vendaSuperLinha.getOperacao(), operador, vendaSuperLinha.getOrigem(), vendaSuperLinha.getDestino(), vendaSuperLinha.getLinha(), vendaSuperLinha.getDeho(), formaDePagamento, new BigDecimal(vendaSuperLinha.getValorTotal()).setScale(2, BigDecimal.ROUND_HALF_UP), chckbxSeguro.isSelected(), chckbxEmbarque.isSelected(), pda.isSomaPedagio());
												Utilidades.ultimaVenda.add(venda);
												// Advances only after realizaVenda returns, so a
												// retry resumes at the leg that failed.
												trechosVendidos = i2 + 1;
											}
										}
										else
										{
											// Sells the operation, unit price and stop last stored
											// by atualizaValorTotal and
											// atualizaLocalidadesDisponiveis.
											Venda venda = Utilidades.realizaVenda(operacaoAtual, operador, lblLocalidade.getLocalidade(), lblDestino.getLocalidade(), linha, dehoAtual, formaDePagamento, valorPassagem, chckbxSeguro.isSelected(), chckbxEmbarque.isSelected(), pda.isSomaPedagio());
											Utilidades.ultimaVenda.add(venda);
										}										
									}
									catch (ImpressoraException e)
									{
										e.printStackTrace();

										// Only ImpressoraException leads to a retry. Choosing Nao
										// or closing the dialog (result -1) gives up the rest of
										// this ticket, and the loop moves to the next one. Other
										// exceptions leave the method.
										repetir = JOptionPane.showOptionDialog(null, "Erro na impressao \n deseja tentar\n novamente?", "Aten\u00e7\u00e3o", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[1]) == 0; 
									}

								} while(repetir);
							}

							// After all tickets, the quantity returns to 1 and the price is
							// computed again, which also rebuilds lsVendaSuperLinha.
							lblQuantidade.setText("1");
							try	
							{
								atualizaValorTotal();
							} 
							catch (IOException e)
							{
								e.printStackTrace();
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
				}

				/**
				 * Rebuilds the list first, so DestinoUi sees destinations that match the current
				 * origin.
				 */
				private void onClickBtnDestino() {
					atualizaLocalidadesDisponiveis();
					
					new DestinoUi(lsLocalidadesDisponiveis, lblDestino, this);
				}

				/**
				 * Only option 0 advances. Cancelar (1) or closing the dialog (-1) falls through
				 * the switch, but the destination list and the total are still refreshed
				 * afterwards.
				 */
				private void onClickBtnOrigem()  throws IOException {
					Object[] opcoes = {"Avan\u00e7ar", "Cancelar"};
					
					int opcao = JOptionPane.showOptionDialog(null,"Deseja avan\u00e7ar \n" +
                                                                   "a localidade?",
															      "Aten\u00e7\u00e3o",
															      JOptionPane.DEFAULT_OPTION,
															      JOptionPane.QUESTION_MESSAGE,
															      null,
															      opcoes,
															      opcoes[0]);
					
					switch (opcao)
					{
						case 0:
							
							if(linha instanceof SuperLinha)
							{
								System.out.println("avan\u00e7a Localidade SuperLinha");
								avancaLocalidadeSuperLinha();
							}
							else
							{
								// At the last stop the origin stays where it is.
								if(sequencia < lsDeho.size())
									sequencia++;
								// For a plain line, the new origin comes from lsDeho at the
								// updated sequencia, and the destination is cleared before the
								// total is recomputed.
								Localidade localidade = getLocalidadePorSequencia(sequencia);
								lblLocalidade.setLocalidade(localidade);
								lblDestino.setLocalidade(null);
								System.out.println("Setou localidade no label");
							}
							
						break;
					}

					atualizaLocalidadesDisponiveis();

					try	
					{
						atualizaValorTotal();
					} 
					catch (IOException e)
					{
						e.printStackTrace();
					}
					catch (ClassNotFoundException e)
					{
						e.printStackTrace();
					}
				}
				
				/**
				 * Relies on lsLocalidadesDisponiveis having been built in route order from the
				 * current origin, so that entry 0 is the stop that follows. It does not change
				 * sequencia.
				 */
				@SuppressWarnings("unchecked")
				private void avancaLocalidadeSuperLinha() throws IOException 
				{
					// At the last stop there is no next one, and the origin stays where it is.
					if(lsLocalidadesDisponiveis.isEmpty())
						return;

					lsLocalidadesSuperLinha.add(lblLocalidade.getLocalidade());

					System.out.println("Localidade Disponivel: "+String.valueOf(((Localidade)lsLocalidadesDisponiveis.get(0)).getDescLocalidade()));

					// The next origin is the first available destination.
					lblLocalidade.setLocalidade((Localidade) lsLocalidadesDisponiveis.get(0));
					lblDestino.setLocalidade(null);
				}
				
				/**
				 * Hands the menu the frame, the current origin and destination, dehoAtual, the PDA
				 * and the selected payment form.
				 */
				private void onClickMenu() 
				{
					FormaPagamento formaDePagamento = (FormaPagamento) cmbFormaPagamento.getSelectedItem();
					
					new MenuUi(frame, empresa, operador, lblLocalidade.getLocalidade(), lblDestino.getLocalidade(), linha, dehoAtual, pda, formaDePagamento);				
				}
				

				/**
				 * Maps the PDA insurance code onto the check box. 0 means checked and locked, 1
				 * means unchecked and locked, 3 means checked and editable, and 4 means unchecked
				 * and editable. Any other value leaves the box as created, which is unchecked and
				 * editable.
				 */
				private void alteraStatusSeguro(int seguro) 
				{
					if(seguro == 0)
					{
						chckbxSeguro.setSelected(true);
						chckbxSeguro.setEnabled(false);
					}
					else
						if(seguro == 4)
						{
							chckbxSeguro.setSelected(false);
							chckbxSeguro.setEnabled(true);
						}
					else
						if(seguro == 3)
						{
							chckbxSeguro.setSelected(true);
							chckbxSeguro.setEnabled(true);
						}
					else
						if(seguro == 1)
						{
							chckbxSeguro.setSelected(false);
							chckbxSeguro.setEnabled(false);
						}
				}
				
				/**
				 * Uses the same code mapping as alteraStatusSeguro, applied to the boarding-fee
				 * check box.
				 */
				private void alteraStatusEmbarque(int embarque) 
				{
					if(embarque == 0)
					{
						chckbxEmbarque.setSelected(true);
						chckbxEmbarque.setEnabled(false);
					}
					else
						if(embarque == 4)
						{
							chckbxEmbarque.setSelected(false);
							chckbxEmbarque.setEnabled(true);
						}
					else
						if(embarque == 3)
						{
							chckbxEmbarque.setSelected(true);
							chckbxEmbarque.setEnabled(true);
						}
					else
						if(embarque == 1)
						{
							chckbxEmbarque.setSelected(false);
							chckbxEmbarque.setEnabled(false);
						}
				}

				/**
				 * Component does not override equals, so these tests compare identity with each
				 * stored control. Checked exceptions from the handlers are only printed, which
				 * leaves the screen as far as the handler got.
				 */
				public void actionPerformed(ActionEvent e)
				{
					if(e.getSource().equals(btnQuantidade))
					{
						onClickBtnQuantidade();
					}
					else
						if(e.getSource().equals(btnVender))
						{
							try
							{
								onClickBtnVender();
							} 
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
						}
					else
						if(e.getSource().equals(btnDestino)) 
						{
							onClickBtnDestino();
						}
					else
						if(e.getSource().equals(btnLocalidade)) 
						{
							try
							{
								if(pda.isAvancaLocalidadeGps())
									encontraLocalidadeGPS();
								else
									onClickBtnOrigem();
							}
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
						}
					else
						if(e.getSource().equals(btnMenu)) 
						{
							onClickMenu();
						}
					else
						if(e.getSource().equals(chckbxSeguro)) 
						{
							try
							{
								atualizaValorTotal();
							} 
							catch (ClassNotFoundException e1)
							{
								e1.printStackTrace();
							} 
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
						}
					else
						if(e.getSource().equals(chckbxEmbarque)) 
						{
							try
							{
								atualizaValorTotal();
							} 
							catch (ClassNotFoundException e1) 
							{
								e1.printStackTrace();
							}
							catch (IOException e1)
							{
								e1.printStackTrace();
							}
						}
				}
}
