/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.bratavik.lottery.core.events;

public class StateEvent {
}
