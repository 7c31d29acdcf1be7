/*
 * Shows a fixed list of frequently asked questions in an expandable list, where each question
 * expands to its answer. onCreate loads the font and applies it to the title, then loadFaqs fills
 * questions and answers before both are handed to ExpandableMenuAdapter. All text is hard-coded,
 * and nothing is fetched.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class faq extends Activity
{
	ExpandableMenuAdapter adapter;
	ExpandableListView listView;
	Typeface tf;
	/**
	 * Group order is the order of insertion. answers is keyed by these exact strings, so the two
	 * collections must stay in step.
	 */
	List questions;
	HashMap answers;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Plays the reverse transition after the normal back handling has finished the activity.
		overridePendingTransition(R.anim.anim3, R.anim.anim4);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq);
		tf = Typeface.createFromAsset(getAssets(), "IRANSansMobile.ttf");
		TextView txt = (TextView) findViewById(R.id.textView1);
		txt.setTypeface(tf);
		listView = (ExpandableListView) findViewById(R.id.lvExp);
        loadFaqs();
        // Must follow loadFaqs, or the adapter would receive null collections.
        adapter = new ExpandableMenuAdapter(this, questions, answers);
        listView.setAdapter(adapter);
	}
	
	// Each question maps to a one-item list holding its answer.
	private void loadFaqs()
	{
		questions = new ArrayList<String>();
		answers = new HashMap();
		questions.add("شماره مجازی چیست ؟");
		questions.add("آیا شماره های مجازی ما قابلیت دریافت تماس هم دارند ؟");
		questions.add("در حال حاضر این شماره های مجازی چه سایت ها و نرم افزار هایی را پشتیبانی می کند ؟");
		questions.add("نحوه ثبت نام در سایت چگونه می باشد ؟");
		questions.add("نحوه سفارش در سامانه چگونه می باشد ؟");
		questions.add("نحوه در یافت کد فعالسازی به چه صورت می باشد و چه مدت زمان داریم ؟");
		questions.add("آیا در صورت عدم دریافت پیامک، شماره مجازی خریداری شده قابل مصرف نیست ؟");
		// Each answer is a list so a question could hold several children, and here each holds
		// one.
		List answer1 = new ArrayList<String>();
		answer1.add("سامانه فروش شماره مجازی کاربران را قادر می سازد با خریداری هر شماره مجازی بتوانند پیامک فعالسازی سایت ها یا نرم افزار های شبکه اجتماعی خود را به آسانی و با سرعت بسیار بالایی دریافت کنند .");
		List answer2 = new ArrayList<String>();
		answer2.add("خیر ، این شماره ها فقط قابلیت دریافت پیامک را دارند و هیچگونه تماسی را دریافت نمی کنند .");
		List answer3 = new ArrayList<String>();
		answer3.add("در صفحه دریافت شماره لیست نرم افزار ها موجود میباشد");
		List answer4 = new ArrayList<String>();
		answer4.add("ثبت نام در سامانه شماره مجازی کاملاً رایگان می باشد و می توانید از بخش ورود / ثبت نام  عضو شوید  و اطلاعات خود را برای ثبت در سامانه وارد نمایید .");
		List answer5 = new ArrayList<String>();
		answer5.add("در قدم اول شما باید وارد صفحه دریافت شماره بشوید و چک کنید که نرم افزار مورد نظرتون وجود دارد یا خیر سپس بر اساس تعداد خطی که مورد نیاز می باشد ، حساب کاربری خود را شارژ نمایید و سپس با ورود به دریافت شماره و انتخاب سرویس مورد نظر، اقدام به دریافت شماره مجازی نمایید.");
		List answer6 = new ArrayList<String>();
		answer6.add("باید بلافاصله بعد از خریداری شماره مجازی آن را در سایت و نرم افزار مورد نظر خود وارد نمایید و حداکثر تا زمان مشخصی برای دریافت پیامک در اختیار شما قرار می دهد .");
		List answer7 = new ArrayList<String>();
		answer7.add("بله، اگر در مدت زمان مشخص پیامکی دریافت نکرده اید شماره مجازی دریافتی قابل استفاده نیست و هزینه فقط در صورت دریافت پیامک از حساب شما کم میشود.");
		// Keys are taken from questions by index, so answer1 to answer7 pair with questions 0 to
		// 6. A new question needs a matching put, or it has no entry in answers.
		answers.put(questions.get(0), answer1);
		answers.put(questions.get(1), answer2);
		answers.put(questions.get(2), answer3);
		answers.put(questions.get(3), answer4);
		answers.put(questions.get(4), answer5);
		answers.put(questions.get(5), answer6);
		answers.put(questions.get(6), answer7);
	}
}
