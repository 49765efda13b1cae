package com.peltario.mayiangel.event;

/**
 * The payment page reached its result page.
 */
public class PaySuccessEvent {
}
