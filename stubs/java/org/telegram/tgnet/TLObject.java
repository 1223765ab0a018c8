/*
 * Host stand-in: base type of the host protocol's objects (requests and replies).
 */
package org.telegram.tgnet;

public class TLObject {
}
