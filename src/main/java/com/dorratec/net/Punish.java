package com.dorratec.net;

/**
 * A punishment the server put on the account, handed to {@link userstate.NetCallback2#onPunished}.
 */
public class Punish {
}
