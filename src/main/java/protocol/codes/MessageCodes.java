/*
 * Holds integer code constants, each named after its own value: nine run consecutively from 29600
 * to 29608, and a tenth, 29699, sits apart from them.
 */
package protocol.codes;

/**
 * 数值代码常量.
 */
public final class MessageCodes {

	public static final int CODE_29600 = 29600;

	public static final int CODE_29601 = 29601;

	public static final int CODE_29602 = 29602;

	public static final int CODE_29603 = 29603;

	public static final int CODE_29604 = 29604;

	public static final int CODE_29605 = 29605;

	public static final int CODE_29606 = 29606;

	public static final int CODE_29607 = 29607;

	public static final int CODE_29608 = 29608;

	public static final int CODE_29699 = 29699;
}
