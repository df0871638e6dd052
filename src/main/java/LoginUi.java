/*
 * Shows a small Swing login window: the constructor loads operators, companies, lines, super lines
 * and device settings through FileUtil, builds the form, then shows or hides the carro and catraca
 * rows according to the PDA flags. Pressing "ok" runs validaPreenchimento, compares the typed
 * password with the selected Usuario's password, asks whether to open the cash register, and calls
 * Utilidades.abrirCaixa, retrying on printer errors if the user agrees. On success the window is
 * disposed and control passes to LinhaUi with the loaded lines and the first company. Clicking the
 * password field opens TecladoNumericoUi on that field.
 */
import com.rjconsultores.vendedor.util.ImpressoraException;
import com.sysavik.vendedor.vo.Empresa;
import com.sysavik.vendedor.vo.PDA;
import com.sysavik.vendedor.vo.Usuario;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class LoginUi implements MouseListener, ActionListener
{

  private JFrame frame;
  private JPasswordField            txtOperadorSenha;
  private JTextField                txtValor;
  private JButton                   btnOk;

  /**
   * Raw Vector of Usuario objects; it is the data behind the operator combo box.
   */
  private Vector                    lsOperadores;
  private Vector                    lsEmpresas;
  /**
   * Lines and super lines are not shown here; they are only passed on to LinhaUi after a
   * successful login.
   */
  @SuppressWarnings({ "rawtypes" })
  private DefaultListModel          lsLinhas;
  private JComboBox                 cmbOperador;
  private Vector                    lsSuperLinhas;
  private JLabel lblVendaEmbarcada;
  private JLabel                    lblNomeEmpresa;
  private JPanel                    panelCatraca;
  private JLabel                    lblCatraca;
  private JTextField                txtCatraca;
  private JPanel                    panelCarro;
  private JLabel                    lblCarro;
  private JTextField                txtCarro;
  /**
   * Device settings; its informarCarro and informarCatraca flags decide which optional rows are
   * shown and which numbers are parsed on login.
   */
  private PDA                       pda;

  /**
   * Create the application.
   * 
   * @throws ClassNotFoundException
   */
  public LoginUi() throws ClassNotFoundException
    {
      // Any IOException while loading stops construction before the frame is shown, so no window
      // appears and only the stack trace is printed; ClassNotFoundException is not caught and
      // reaches the caller.
      try
        {
          this.lsOperadores = FileUtil.carregaOperadores();
          this.lsEmpresas = FileUtil.carregaEmpresas();
          this.lsLinhas = FileUtil.carregaLinhas();
          this.lsSuperLinhas = FileUtil.carregaSuperLinhas();
          this.pda = FileUtil.carregaPDA();
          // initialize must run before the next two lines, because it creates panelCarro and
          // panelCatraca. Their visibility is set once here, and validaPreenchimento relies on it.
          initialize();
          panelCarro.setVisible(pda.isInformarCarro());
          panelCatraca.setVisible(pda.isInformarCatraca());
          this.frame.setVisible(true);
        }
      catch (IOException e1)
        {
          e1.printStackTrace();
        }
    }

  /**
   * Initialize the contents of the frame.
   */
  private void initialize()
    {
      this.frame = new JFrame();
      this.frame.setBounds(0, 0, 240, 295);
      this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      this.frame.getContentPane().setLayout(new GridLayout(1, 1, 0, 0));

      JPanel panel = new JPanel();
      panel.setToolTipText("");
      this.frame.getContentPane().add(panel);
      GridBagLayout gbl_panel = new GridBagLayout();
      // Two 112-pixel columns and rows of 42 pixels; the trailing 0 and Double.MIN_VALUE entries
      // are the usual GridBagLayout filler for the extra cell.
      gbl_panel.columnWidths = new int[] { 112, 112, 0 };
      gbl_panel.rowHeights = new int[] { 42, 42, 42, 42, 42, 0, 0 };
      gbl_panel.columnWeights = new double[] { 1.0, 1.0, Double.MIN_VALUE };
      gbl_panel.rowWeights = new double[] { 0.0, 0.0, 1.0, 1.0, 0.0, 1.0, 1.0 };
      panel.setLayout(gbl_panel);

      JLabel lblOperador = new JLabel("Operador");
      lblOperador.setHorizontalAlignment(SwingConstants.LEFT);
      GridBagConstraints gbc_lblOperador = new GridBagConstraints();
      gbc_lblOperador.anchor = GridBagConstraints.WEST;
      gbc_lblOperador.insets = new Insets(0, 10, 5, 5);
      gbc_lblOperador.gridx = 0;
      gbc_lblOperador.gridy = 0;
      panel.add(lblOperador, gbc_lblOperador);

      // The combo box shares the lsOperadores Vector through its model, so each item is a Usuario
      // and can be cast back in actionPerformed.
      cmbOperador = new JComboBox<Usuario>(new DefaultComboBoxModel(lsOperadores));
      // Starts with no operator selected, so the user must pick one; validaPreenchimento rejects a
      // null selection.
      cmbOperador.setSelectedIndex(-1);
      GridBagConstraints gbc_cmbOperador = new GridBagConstraints();
      gbc_cmbOperador.insets = new Insets(0, 0, 5, 0);
      gbc_cmbOperador.fill = GridBagConstraints.HORIZONTAL;
      gbc_cmbOperador.gridx = 1;
      gbc_cmbOperador.gridy = 0;
      panel.add(cmbOperador, gbc_cmbOperador);

      JLabel lblSenha = new JLabel("Senha");
      GridBagConstraints gbc_lblSenha = new GridBagConstraints();
      gbc_lblSenha.fill = GridBagConstraints.BOTH;
      gbc_lblSenha.insets = new Insets(0, 10, 5, 5);
      gbc_lblSenha.gridx = 0;
      gbc_lblSenha.gridy = 1;
      panel.add(lblSenha, gbc_lblSenha);

      txtOperadorSenha = new JPasswordField();
      txtOperadorSenha.addMouseListener(this);
      GridBagConstraints gbc_txtOperadorSenha = new GridBagConstraints();
      gbc_txtOperadorSenha.fill = GridBagConstraints.HORIZONTAL;
      // ipadx widens the field's preferred size by 85 pixels beyond its column-based width.
      gbc_txtOperadorSenha.ipadx = 85;
      gbc_txtOperadorSenha.insets = new Insets(0, 0, 5, 0);
      gbc_txtOperadorSenha.gridx = 1;
      gbc_txtOperadorSenha.gridy = 1;
      panel.add(txtOperadorSenha, gbc_txtOperadorSenha);
      txtOperadorSenha.setColumns(10);

      JLabel lblValor = new JLabel("Valor");
      GridBagConstraints gbc_lblValor = new GridBagConstraints();
      gbc_lblValor.fill = GridBagConstraints.BOTH;
      gbc_lblValor.insets = new Insets(0, 10, 5, 5);
      gbc_lblValor.gridx = 0;
      gbc_lblValor.gridy = 2;

      txtValor = new JTextField();
      txtValor.addMouseListener(this);
      GridBagConstraints gbc_txtValor = new GridBagConstraints();
      gbc_txtValor.fill = GridBagConstraints.HORIZONTAL;
      gbc_txtValor.ipadx = 85;
      gbc_txtValor.insets = new Insets(0, 0, 5, 0);
      gbc_txtValor.gridx = 1;
      gbc_txtValor.gridy = 2;
      txtValor.setColumns(10);

      btnOk = new JButton("ok");
      btnOk.addActionListener(this);

      panelCarro = new JPanel();
      panelCarro.setBorder(null);
      GridBagConstraints gbc_panelCarro = new GridBagConstraints();
      gbc_panelCarro.gridwidth = 2;
      gbc_panelCarro.insets = new Insets(0, 0, 5, 5);
      gbc_panelCarro.fill = GridBagConstraints.BOTH;
      gbc_panelCarro.gridx = 0;
      // Grid rows in the main panel: 0 operator, 1 password, 2 carro panel, 3 catraca panel, 4
      // buttons, 5 and 6 the two footer labels.
      gbc_panelCarro.gridy = 2;
      panel.add(panelCarro, gbc_panelCarro);
      GridBagLayout gbl_panelCarro = new GridBagLayout();
      gbl_panelCarro.columnWidths = new int[] { 112, 0, 0 };
      gbl_panelCarro.rowHeights = new int[] { 42, 0 };
      gbl_panelCarro.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
      gbl_panelCarro.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
      panelCarro.setLayout(gbl_panelCarro);

      lblCarro = new JLabel("Carro");

      GridBagConstraints gbc_lblCarro = new GridBagConstraints();
      gbc_lblCarro.fill = GridBagConstraints.BOTH;
      gbc_lblCarro.insets = new Insets(0, 10, 0, 5);
      gbc_lblCarro.gridx = 0;
      gbc_lblCarro.gridy = 0;
      panelCarro.add(lblCarro, gbc_lblCarro);

      txtCarro = new JTextField();
      txtCarro.setColumns(10);
      GridBagConstraints gbc_txtCarro = new GridBagConstraints();
      gbc_txtCarro.fill = GridBagConstraints.HORIZONTAL;
      gbc_txtCarro.gridx = 1;
      gbc_txtCarro.gridy = 0;
      panelCarro.add(txtCarro, gbc_txtCarro);

      panelCatraca = new JPanel();
      panelCatraca.setBorder(null);
      GridBagConstraints gbc_panelCatraca = new GridBagConstraints();
      gbc_panelCatraca.gridwidth = 2;
      gbc_panelCatraca.insets = new Insets(0, 0, 5, 0);
      gbc_panelCatraca.fill = GridBagConstraints.BOTH;
      gbc_panelCatraca.gridx = 0;
      gbc_panelCatraca.gridy = 3;
      panel.add(panelCatraca, gbc_panelCatraca);
      GridBagLayout gbl_panelCatraca = new GridBagLayout();
      gbl_panelCatraca.columnWidths = new int[] { 112, 112, 0 };
      gbl_panelCatraca.rowHeights = new int[] { 42 };
      gbl_panelCatraca.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
      gbl_panelCatraca.rowWeights = new double[] { 0.0 };
      panelCatraca.setLayout(gbl_panelCatraca);

      lblCatraca = new JLabel("Catraca");
      GridBagConstraints gbc_lblCatraca = new GridBagConstraints();
      gbc_lblCatraca.fill = GridBagConstraints.BOTH;
      gbc_lblCatraca.insets = new Insets(0, 10, 5, 5);
      gbc_lblCatraca.gridx = 0;
      gbc_lblCatraca.gridy = 0;
      panelCatraca.add(lblCatraca, gbc_lblCatraca);

      txtCatraca = new JTextField();
      txtCatraca.setColumns(10);
      GridBagConstraints gbc_txtCatraca = new GridBagConstraints();
      gbc_txtCatraca.fill = GridBagConstraints.HORIZONTAL;
      gbc_txtCatraca.gridx = 1;
      gbc_txtCatraca.gridy = 0;
      panelCatraca.add(txtCatraca, gbc_txtCatraca);
      GridBagConstraints gbc_btnOk = new GridBagConstraints();
      gbc_btnOk.ipadx = 50;
      gbc_btnOk.insets = new Insets(0, 0, 5, 5);
      gbc_btnOk.gridx = 0;
      gbc_btnOk.gridy = 4;
      panel.add(btnOk, gbc_btnOk);

      JButton btnSair = new JButton("Sair");
      // Sair ends the whole JVM at once, with the same effect as closing the frame
      // (EXIT_ON_CLOSE).
      btnSair.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e)
          {
            System.exit(0);
          }
      });
      GridBagConstraints gbc_btnSair = new GridBagConstraints();
      gbc_btnSair.insets = new Insets(0, 0, 5, 0);
      gbc_btnSair.ipadx = 45;
      gbc_btnSair.gridx = 1;
      gbc_btnSair.gridy = 4;
      panel.add(btnSair, gbc_btnSair);

      lblVendaEmbarcada = new JLabel("Venda embarcada");
      GridBagConstraints gbc_lblVendaEmbarcada = new GridBagConstraints();
      gbc_lblVendaEmbarcada.gridwidth = 2;
      gbc_lblVendaEmbarcada.insets = new Insets(0, 0, 5, 0);
      gbc_lblVendaEmbarcada.gridx = 0;
      gbc_lblVendaEmbarcada.gridy = 5;
      panel.add(lblVendaEmbarcada, gbc_lblVendaEmbarcada);

      // Only the first company is used here and on login. An empty company list makes
      // Vector.get(0) throw, so initialization fails.
      lblNomeEmpresa = new JLabel(((Empresa) lsEmpresas.get(0)).getNomeEmpresa());
      GridBagConstraints gbc_lblNomeEmpresa = new GridBagConstraints();
      gbc_lblNomeEmpresa.gridwidth = 2;
      gbc_lblNomeEmpresa.gridx = 0;
      gbc_lblNomeEmpresa.gridy = 6;
      panel.add(lblNomeEmpresa, gbc_lblNomeEmpresa);
    }


  public void mouseClicked(MouseEvent event)
    {
      // The cast works for the password field too, because JPasswordField extends JTextField.
      JTextField txtSource = (JTextField) event.getSource();
      new TecladoNumericoUi(false, true, 10, txtSource);
    }

  public void mousePressed(MouseEvent event)
    {
    }

  public void mouseReleased(MouseEvent event)
    {
    }

  public void mouseEntered(MouseEvent event)
    {
    }

  public void mouseExited(MouseEvent event)
    {
    }

  public void actionPerformed(ActionEvent e)
    {

      // Controls the retry loop below; it is set to true only when the user picks "Sim" after a
      // printer error.
      boolean repetir=false;
      // Button labels for the retry dialog; index 0 ("Sim") is the only answer that triggers a
      // retry.
      Object[] options = {"Sim", "Nao"};
      // The same listener could serve other components, so only events from btnOk start the login.
      if (e.getSource().equals(btnOk))
        {
          if (!validaPreenchimento())
            return;
          Usuario operador = (Usuario) cmbOperador.getSelectedItem();
          Integer numeroCarro = null;
          Integer numeroCatraca = null;
          // Numbers are parsed only for the rows the PDA enables; a disabled row passes null to
          // abrirCaixa.
          if (pda.isInformarCarro())
            {
              // parseInt cannot fail here, because validation accepts only 1 to 9 digits. For
              // example "999999999" is below Integer.MAX_VALUE (2147483647), and text such as
              // "12a" is rejected earlier.
              numeroCarro = new Integer(Integer.parseInt(txtCarro.getText()));
            }
          if (pda.isInformarCatraca())
            {
              numeroCatraca = new Integer(Integer.parseInt(txtCatraca.getText()));
            }

          if (txtOperadorSenha.getPassword() != null
              && operador.getSenha().equals(String.valueOf(txtOperadorSenha.getPassword())))
              {
                int chosen = JOptionPane.showConfirmDialog(null, "Abrir caixa?", "Vendedor", JOptionPane.OK_CANCEL_OPTION);
                // Cancel or closing the dialog leaves the login window open and unchanged.
                if (chosen == JOptionPane.OK_OPTION)
                  {
                    Empresa empresa = (Empresa) lsEmpresas.get(0);
                    // repeats while the user asks to retry after a printer error
                    do 
                    {
                      try
                      {
                        // Reset at the start of each pass, so a success or an IOException ends the
                        // loop and only a new "Sim" answer repeats it.
                        repetir=false;
                        // abrirCaixa runs before the frame is disposed, so if it throws, the login
                        // window stays available.
                        Utilidades.abrirCaixa(operador, empresa, numeroCarro, numeroCatraca);
                        frame.setVisible(false);
                        frame.dispose();
                        new LinhaUi(lsLinhas, lsSuperLinhas, operador, empresa);
                      }
                      catch (ImpressoraException e1)
                      {
                        e1.printStackTrace();
                        // showOptionDialog returns the index of the chosen option: 0 for "Sim"
                        // retries, 1 for "Nao" or -1 for a closed dialog ends the loop.
                        repetir = (JOptionPane.showOptionDialog(null, "Erro na impressao \n deseja tentar novamente?", "Atenção", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[1]) == 0);
                      }
                      catch (IOException e1)
                      {
                        e1.printStackTrace();
                        // A general I/O failure only shows a message; it does not offer a retry,
                        // and the user stays on the login screen.
                        JOptionPane.showMessageDialog(null, "Erro ao abrir o caixa", "Atenção", JOptionPane.ERROR_MESSAGE);
                      }
                    } while (repetir);
                  }
              }
            else
              {
                JOptionPane.showMessageDialog(null, "Senha incorreta", "Atenção", JOptionPane.ERROR_MESSAGE);
              }
        }
    }

  /**
   * Checks the fields in order and stops at the first problem, showing one message and returning
   * false. Returns true only when an operator is chosen, a password is typed, and every visible
   * optional row holds a valid number.
   */
  private boolean validaPreenchimento()
    {
      if (cmbOperador.getSelectedItem() == null)
        {
          JOptionPane.showMessageDialog(null, "Informe o operador", "Atenção", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      if (txtOperadorSenha.getPassword().length == 0)
        {
          JOptionPane.showMessageDialog(null, "Informe a senha", "Atenção", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      // Carro and catraca must be whole numbers, since they are read with Integer.parseInt.
      if (panelCarro.isVisible() && !txtCarro.getText().matches("[0-9]{1,9}"))
        {
          JOptionPane.showMessageDialog(null, "Informe o número\n do carro", "Atenção", JOptionPane.ERROR_MESSAGE);
          return false;
        }
      if (panelCatraca.isVisible() && !txtCatraca.getText().matches("[0-9]{1,9}"))
        {
          JOptionPane.showMessageDialog(null, "Informe a catraca", "Atenção", JOptionPane.ERROR_MESSAGE);
          return false;
        }

      return true;
    }

}
