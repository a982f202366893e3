/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.gardelor.ui.adapter;

public interface SelectableItem {
}
