package com.fenrevio.car.adapter;

import android.content.Context;

import com.fenrevio.car.entity.ChangeTire;

import java.util.ArrayList;

/**
 * 分类弹出框右列: the same pop_list rows as ChangeTireAdapter, for a flat ChangeTire list (no
 * children).
 */
public class ChangeTireAdapter2 extends ChangeTireAdapter {

	public ChangeTireAdapter2(Context context, ArrayList<ChangeTire> mList) {
		super(context, mList);
	}
}
