/*
 * Pairs a string key with raw byte content in one mutable holder.
 */
package cn.draritro.apm.datasdk.operator;

public class PostPayload {
    public String key;
    public byte[] content;
}
