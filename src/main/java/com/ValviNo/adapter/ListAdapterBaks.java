/*
 * Lists file names as rows, one per array entry, each inflated from list_item_bak with the name
 * shown in its tv_bak text view.
 */
package com.ValviNo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ValviNo.R;

public class ListAdapterBaks extends BaseAdapter {
	Context context;
	LayoutInflater listContainer;
	String[] fileNames;

	public ListAdapterBaks(Context context, String[] fileName) {
		this.context = context;
		fileNames = fileName;
		listContainer = LayoutInflater.from(context); // 创建视图容器的布局//初始化
	}

	ListItems listItems;

	@Override
	public int getCount() {
		// The array given to the constructor must be non-null; its length is the row count.
		return fileNames.length;
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed: every position gives null here and 0 from getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row rather than using the passed convertView, then stores the
		// holder as the row's tag.
		listItems = new ListItems();
		convertView = listContainer.inflate(R.layout.list_item_bak, null);

		listItems.tvFileName = (TextView) convertView.findViewById(R.id.tv_bak);// 显示文件名称

		listItems.tvFileName.setText(fileNames[position]);// 绑定所要显示的内容
		convertView.setTag(listItems); // 绑定辅助数据
		return convertView;
	}

	public class ListItems {
		TextView tvFileName;
	}

}
