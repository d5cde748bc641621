/*
 * Shows a swipeable welcome sequence of three inflated pages, with Picasso loading each page's
 * image from a drawable, and updates indicator dots on each page change before moving on to
 * MainActivity. onCreate sets the layout and then calls findViews, init and addListeners in that
 * order, since init and the listener both need the views found first. The guide can be left by
 * tapping the last page's image, by a long leftward drag checked in dispatchTouchEvent, or by a
 * delayed handler message. The tap and drag paths clear both booleans, so later touches are
 * dropped and a pending message does nothing.
 */
package com.bm.zebralife.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.view.main.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Welcome pager with three pages and four indicator dots; leaving for MainActivity is guarded by
 * flag and autoEnterPending.
 */
public class GuidancePagerActivity extends BaseActivity {

	/**
	 * Four dot indicators; onPageSelected shows the selected drawable on the dot for the selected
	 * position and the default drawable on the other three.
	 */
	private ImageView mpage0,mpage1,mpage2,mpage3;
	private ViewPager mviewpager;
	/**
	 * Stays true until the user leaves by tap or drag; after that, dispatchTouchEvent returns
	 * false for every event without dispatching it.
	 */
	private boolean flag=true;
	/**
	 * X coordinate of the last ACTION_DOWN, compared against each ACTION_MOVE to measure how far
	 * the finger has dragged left.
	 */
	private float xDown;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_guidance_pager);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		mviewpager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
		mpage0 = (ImageView) findViewById(R.id.page0);
		mpage1 = (ImageView) findViewById(R.id.page1);
		mpage2 = (ImageView) findViewById(R.id.page2);
		mpage3 = (ImageView) findViewById(R.id.page3);
	}
	@Override
	public void init() {
		 // Pages are inflated without a parent; instantiateItem attaches them to the pager later.
		 LayoutInflater inflater = LayoutInflater.from(this);
	        final View view1 = inflater.inflate(R.layout.welcome_pager_one, null);
	        final View view2 = inflater.inflate(R.layout.welcome_pager_two, null);
	        final View view3 = inflater.inflate(R.layout.welcome_pager_three, null);
	        
	        ImageView iv_page1 = (ImageView)view1.findViewById(R.id.iv_page1);
	        ImageView iv_page2 = (ImageView)view2.findViewById(R.id.iv_page2);
	        ImageView iv_page3 = (ImageView)view3.findViewById(R.id.iv_page3);
	        Picasso.with(this).load(R.drawable.img_welcome1).into(iv_page1);
	        Picasso.with(this).load(R.drawable.img_welcome2).into(iv_page2);
	        Picasso.with(this).load(R.drawable.img_welcome3).into(iv_page3);
	       
	        // Only the third page's image has a click listener; tapping it leaves the guide at
	        // once.
	        iv_page3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						// Clearing autoEnterPending stops the delayed handler message from starting
						// MainActivity a second time.
						flag=false;
						autoEnterPending=false;
						Intent intent=new Intent(GuidancePagerActivity.this,MainActivity.class);
						startActivity(intent);
						finish();
				}
			});
	       
	        // Holds the three page views, and the adapter hands out these same instances instead
	        // of creating new ones, so getCount returns views.size(), which is three.
	        final ArrayList<View> views = new ArrayList<View>();

	        views.add(view1);
	        views.add(view2);
	        views.add(view3);
	        final PagerAdapter mPagerAdapter = new PagerAdapter() {

	            @Override
	            public boolean isViewFromObject(View view, Object object) {
	                // The key object returned by instantiateItem is the page view itself, so an
	                // identity comparison is enough to match a view to its key.
	                return view== object;
	            }

	            @Override
	            public int getCount() {
	                return views.size();
	            }

	            @Override
	            public void destroyItem(View container, int position, Object object) {
	                ((ViewPager) container).removeView(views.get(position));
	            }

	            @Override
	            public Object instantiateItem(View container, final int position) {
	                ((ViewPager) container).addView(views.get(position));
	                 return views.get(position);
	               
	            }
	        };
	       
	        mviewpager.setAdapter(mPagerAdapter);
	       
	}
	@Override
	public void addListeners() {
		// The listener is an inner class, so it reads and writes this activity's dots and
		// autoEnterPending directly.
		mviewpager.setOnPageChangeListener(new MyOnPagechangeListener());
	}

	
	public class MyOnPagechangeListener implements ViewPager.OnPageChangeListener{
		
		@Override
		public void onPageSelected(int position) {
			// Selecting position p marks dot p as selected and resets the rest; for example,
			// position 1 shows the selected drawable on mpage1 and the default drawable on mpage0,
			// mpage2 and mpage3.
			switch (position) {
			case 0:
				mpage0.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_selected));
				mpage1.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage2.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage3.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				// Selecting positions 0 to 2 clears autoEnterPending, so any message queued after
				// an earlier selection of position 3 is ignored when it arrives.
				autoEnterPending = false;
				break;
			case 1:
				mpage0.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage1.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_selected));
				mpage2.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage3.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				autoEnterPending = false;
				break;
			case 2:
				mpage0.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage1.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage2.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_selected));
				mpage3.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				autoEnterPending = false;

				break;
			case 3:
				mpage0.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage1.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage2.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_default));
				mpage3.setImageDrawable(getResources().getDrawable(R.drawable.guidance_button_selected));
				// Each selection of position 3 starts a new background thread, so several messages
				// can be queued at once; each one checks autoEnterPending independently when it is
				// handled.
				autoEnterPending = true;
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// Sleeps off the UI thread, then posts to the handler, which only acts
							// if autoEnterPending is still true at that moment.
							Thread.sleep(3000);
							handler.sendEmptyMessage(0);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
				break;

			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		

	}
	/**
	 * Shared by the page listener, the tap and drag handlers and handleMessage, and it starts out
	 * true.
	 */
	private boolean autoEnterPending=true;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (autoEnterPending) {
				Intent intent = new Intent(GuidancePagerActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		}
	};
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Once flag is false, events are not dispatched at all, and returning false reports them
		// as unhandled.
		if(flag){
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float xMove = ev.getX();
			// A drag counts only if the finger has moved more than 200 pixels left of where it
			// went down; for example, xDown 600 and xMove 350 gives 250, which passes.
			if (xDown - xMove > 200) {
				if(mviewpager.getCurrentItem()==4){
				  	flag=false;
					autoEnterPending=false;
					Intent intent=new Intent(GuidancePagerActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				}
				
			}
			break;
		}
		// Events still go on to the normal dispatch after being recorded or tested, so the pager
		// keeps scrolling as usual.
		return super.dispatchTouchEvent(ev);
		}else{
			return false;
		}
	}
}
