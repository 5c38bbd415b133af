// Stand-in for the de.mn77.tagterminal framework (not available): the kinds of metadata to request
// items by. No command of this stand-in requests them.
package de.mn77.tagterminal.data;

public enum ITEM_META_TYPE {}
