package com.rjconsultores.srvp.comm.returns.transporte;

import java.io.Serializable;

/**
 * Stand-in for the AS400 fiscal server's confirmation of a returned ticket; Venda only holds it.
 */
public class ConfirmacaoDevolucaoPassagem implements Serializable {
	private static final long serialVersionUID = 1L;
}
