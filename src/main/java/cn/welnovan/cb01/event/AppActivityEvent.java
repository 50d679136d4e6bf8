/*
 * Empty class with no fields or methods; only its type matters.
 */
package cn.welnovan.cb01.event;

public class AppActivityEvent {

}
