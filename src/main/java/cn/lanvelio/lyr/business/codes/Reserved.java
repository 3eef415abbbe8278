/*
 * An empty public class that declares no fields or methods.
 */
package cn.lanvelio.lyr.business.codes;

public class Reserved {
}
