/*
 * Pairs names[i] with phonenumbers[i] for each row; both arrays are kept as given, and each
 * getView call inflates a new list_item_main row and fills its two text views for that index.
 */
package com.ValviNo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ValviNo.R;

/**
 *将联系人的姓名和号码在一个listview中显示的适配器
 *
 */
public class ListAdapterMain extends BaseAdapter {

	Context context;
	LayoutInflater listContainer;
	String[] names;
	String[] phonenumbers;

	public ListAdapterMain(Context context, String[] name, String[] phonenumber) {
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器的布局//初始化
		names = name;
		phonenumbers = phonenumber;
	}

	ListItems listItems;

	@Override
	public int getCount() {
		// The row count comes from names alone, so phonenumbers must be at least as long, or
		// getView throws ArrayIndexOutOfBoundsException, for example with 3 names and 2 numbers at
		// position 2.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Every position gives null here and 0 from getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		listItems = new ListItems();
		convertView = listContainer.inflate(R.layout.list_item_main, null);

		listItems.tvName = (TextView) convertView.findViewById(R.id.tv_name);// 显示姓名的tv
		listItems.tvPhonenumber = (TextView) convertView.findViewById(R.id.tv_phonenumber);// 显示手机号码的tv

		listItems.tvName.setText(names[position]);// 绑定要显示的姓名
		listItems.tvPhonenumber.setText(phonenumbers[position]);// 绑定要显示的号码

		convertView.setTag(listItems); // 绑定辅助数据

		return convertView;
	}

	public class ListItems {
		public TextView tvName;
		public TextView tvPhonenumber;
	}

}
