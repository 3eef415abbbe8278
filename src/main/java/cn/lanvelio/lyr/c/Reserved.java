/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.lanvelio.lyr.c;

public class Reserved {
}
