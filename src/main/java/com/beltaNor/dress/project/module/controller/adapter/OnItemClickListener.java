/*
 * Callback contract the adapters use to report a tapped row's view or holder and its position.
 */
package com.beltaNor.dress.project.module.controller.adapter;

public interface OnItemClickListener {
    void OnClickItemListener(Object view, int position);
}
