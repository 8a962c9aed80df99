/*
 * An empty listener class that the proxy registers on both event buses.
 */
package net.zalvaza.bookworm.common.event;

public class BookwormEventHandler {

}
