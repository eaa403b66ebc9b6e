/*
 * Shows the user's point balance and a button that opens the offers wall, refreshing the balance
 * text after each award, each spend and each resume; every call goes to the single MyPointsManager
 * instance.
 */
package com.ValviNo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.youmi.android.appoffers.YoumiOffersManager;

public class RewardOffersSample extends Activity {

	TextView tvPoints;
	Button btnShowOffers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_offers);

		tvPoints = (TextView) findViewById(R.id.tv_offers_points);

		btnShowOffers = (Button) findViewById(R.id.btn_show_offers);
		btnShowOffers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 显示积分墙
				YoumiOffersManager.showOffers(RewardOffersSample.this,
						0,
						MyPointsManager.getInstance());

			}
		});
	}

	void showPoints() {

		try {
			// Any exception from the query is caught and ignored, so the label keeps whatever text
			// it had before.
			tvPoints.setText("我的积分："
					+ Integer.toString(MyPointsManager.getInstance()
							.queryPoints(this)));
		} catch (Exception e) {

		}
	}

	/**
	 * 给用户增加积分
	 */
	public void add() {

		// Each call awards a fixed 10 points, then reads the new total back into the label.
		MyPointsManager.getInstance().awardPoints(this, 10);

		// 显示积分
		showPoints();
	}

	/**
	 * 扣除用户身上的积分
	 */
	public void reduce(int point) {

		MyPointsManager.getInstance().spendPoints(this, point);

		// 显示积分
		showPoints();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 显示积分
		showPoints();
	}
}
