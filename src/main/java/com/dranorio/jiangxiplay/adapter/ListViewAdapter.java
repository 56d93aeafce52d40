package com.dranorio.jiangxiplay.adapter;

/**
 * PkGameActivity only declares a field of this type: it has no members.
 */
public class ListViewAdapter {
}
