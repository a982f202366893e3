/*
 * Reuses all of BindPhoneBindCallback's reply handling for a number change; the only difference is
 * the operation word passed to the superclass for the toasts.
 */
package com.gardelor.ui.activity;

/**
 * Reply of ChangeMobile: handled as a binding, with the toasts naming a change.
 */
final class BindPhoneChangeCallback extends BindPhoneBindCallback {

  BindPhoneChangeCallback(BindPhoneNoAct act) {
    super(act, "修改");
  }
}
