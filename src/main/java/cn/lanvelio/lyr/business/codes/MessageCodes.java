/*
 * Integer message codes grouped as requests, responses, events and a connect code; the decimal
 * number in each name equals its hex literal, for example 0x1203 = 4611.
 */
package cn.lanvelio.lyr.business.codes;

public class MessageCodes {
    /**
     * The REQUEST codes 0x1203 to 0x1208 lie directly above the EVENT codes 0x1200 to 0x1202, so
     * the two groups share no value.
     */
    public static final int REQUEST_A_4611 = 0x00001203;
    public static final int REQUEST_B_4612 = 0x00001204;
    public static final int REQUEST_C_4613 = 0x00001205;
    public static final int REQUEST_D_4614 = 0x00001206;
    public static final int REQUEST_E_4615 = 0x00001207;
    public static final int REQUEST_F_4616 = 0x00001208;
    public static final int REQUEST_G_5377 = 0x00001501;

    public static final int REQUEST_H_8193 = 0x00002001;

    /**
     * NO_VALUE and NO_VALUE_ALT are both -1, so no switch can use both as case labels, and the two
     * cannot be told apart.
     */
    public static final int NO_VALUE = -1;

    /**
     * 0x11001 is 69633, outside the 0x1100 to 0x1501 range used by the other positive codes, and
     * no code here equals the 1001 that MessageCallback handles.
     */
    public static final int CONNECT_69633 = 0x00011001;

    public static final int RESPONSE_C_4354 = 0x00001102;
    public static final int RESPONSE_D_4355 = 0x00001103;
    public static final int RESPONSE_E_4356 = 0x00001104;
    public static final int RESPONSE_F_4357 = 0x00001105;
    public static final int RESPONSE_G_4358 = 0x00001106;
    public static final int RESPONSE_H_4359 = 0x00001107;
    public static final int RESPONSE_I_4360 = 0x00001108;
    public static final int RESPONSE_J_4361 = 0x00001109;
    public static final int RESPONSE_K_4362 = 0x0000110A;
    public static final int RESPONSE_L_4363 = 0x0000110B;
    public static final int RESPONSE_M_4364 = 0x0000110C;
    public static final int RESPONSE_N_4365 = 0x0000110D;
    public static final int RESPONSE_O_4366 = 0x0000110E;
    public static final int RESPONSE_P_4368 = 0x00001110;
    public static final int RESPONSE_Q_4369 = 0x00001111;
    public static final int RESPONSE_R_4370 = 0x00001112;
    public static final int RESPONSE_S_4371 = 0x00001113;
    public static final int RESPONSE_T_4372 = 0x00001114;
    public static final int RESPONSE_U_4373 = 0x00001115;
    public static final int RESPONSE_V_4374 = 0x00001116;

    public static final int NO_VALUE_ALT = -1;

    public static final int EVENT_X_4608 = 0x00001200;
    public static final int EVENT_Y_4609 = 0x00001201;
    public static final int EVENT_Z_4610 = 0x00001202;

}
