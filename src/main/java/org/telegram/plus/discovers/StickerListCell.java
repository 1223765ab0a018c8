/*
 * An empty class in the discovers package, with no members.
 */
package org.telegram.plus.discovers;

public class StickerListCell{
}
