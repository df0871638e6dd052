package com.rjconsultores.srvp.comm.returns.transporte;

import java.io.Serializable;

/**
 * Stand-in for the AS400 fiscal server's confirmation of a sale; Venda only holds it.
 */
public class ConfirmacaoVendaReservaPassagem implements Serializable {
	private static final long serialVersionUID = 1L;
}
