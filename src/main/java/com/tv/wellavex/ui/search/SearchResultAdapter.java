/*
 * Supplies search-result rows to a list. It holds the result beans and the current query keyword.
 * Each getView call first lines up the bean's pinyin with its title, then binds the row through a
 * recycled SearchItemHolder. It then colors the part of the title that matches the keyword, picks
 * a category label from topId and shows or hides the hot marker. setKeyword has to be called
 * before any row is drawn, because highlightTitle reads the keyword's length.
 */
package com.tv.wellavex.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchResultAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    private Context context;
    private List<SearchDataBean> beans;
    /**
     * Read anew on every getView; setKeyword does not notify the list, so rows already on screen
     * keep their old highlight until the next refresh.
     */
    private String keyword;

    public SearchResultAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * 设置查询关键字(用于高亮标题中与查询结果匹配的部分)
     *
     * @param keyword 关键字
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 设置Adapter的数据集合
     */
    public final void setBeans(List<SearchDataBean> beans) {
        // Keeps the caller's list object as it is, so later addBeans calls append into that same
        // list.
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and refreshes, so the new results show after the existing ones.
     */
    public final void addBeans(List<SearchDataBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * 获取item的个数
     */
    @Override
    public int getCount() {
        return beans.size();
    }

    /**
     * 获取指定Position的Bean
     *
     * @param position Item的Position
     */
    public final SearchDataBean getBean(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchDataBean bean = beans.get(position);

        // For each title index except the last one of the trimmed title, a character outside the
        // pattern that is not a digit is inserted into the pinyin at the same index, unless already there. This keeps
        // pinyin offsets aligned with the title for highlightTitle. Example: title "x-y", pinyin
        // "xy", '-' at index 1, giving "x-y". The pattern tested on one character matches a single
        // CJK ideograph or a single Latin letter.
        String temp = bean.getPingy();
        StringBuilder sbPingy = new StringBuilder(temp);
        // Any exception while aligning is logged, and the row is still rendered with whatever
        // pinyin was last written back.
        try {
            for (int i = 0; i < bean.getTitle("").length(); i++) {
                if (i < bean.getTitle("").trim().length() - 1) {
                    String tempStr = String.valueOf(bean.getTitle().charAt(i));
                    if (!Pattern.compile("^[\\u4E00-\\u9FA5]*[a-z]*[A-Z]*$").matcher(tempStr).matches()) {
                        if (!"0123456789".contains(tempStr)
                                && !(i < sbPingy.length() && sbPingy.charAt(i) == tempStr.charAt(0))) {
                            sbPingy.insert(i, tempStr);
                        }
                    }
                    // Writing back on each step keeps the aligned pinyin on the bean; when the
                    // same bean is bound again the characters are already in place, so the
                    // equality check stops them from being inserted twice.
                    bean.setPingy(sbPingy.toString());
                }
            }
        } catch (final Exception e) {
            Log.e(SearchResultAdapter.class.getSimpleName(), "getView", e);
        }

        final SearchItemHolder itemHolder;
        // Standard view recycling: a new row is inflated and given a holder only when no recycled
        // view is offered, and the holder travels in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            itemHolder = new SearchItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (SearchItemHolder)convertView.getTag();
        }

        // The plain text is set first because highlightTitle returns early for a null bean or an
        // empty title, and a recycled row must not keep the previous title.
        itemHolder.titleView.setText(bean.getTitle());
        highlightTitle(itemHolder.titleView, bean);
        itemHolder.yearView.setText(context.getString(R.string.brackets, "", bean.getYear()));

        // Any topId not listed in the switch keeps this first label.
        String tag = "电影";
        switch (bean.getTopId()) {
            case "1969":
                tag = "电影";
                break;
            case "1970":
                tag = "电视剧";
                break;
            case "1971":
                tag = "综艺";
                break;
            case "1972":
                tag = "动漫";
                break;
            case "1973":
                tag = "少儿";
                break;
            case "1974":
                tag = "纪录片";
                break;
            case "2263":
                tag = "体育";
                break;
            case "2264":
                tag = "MV";
                break;
            default:
                break;
        }

        //热门标签
        if (bean.getIs_hot() != null && bean.getIs_hot().equals("1")) {
            itemHolder.hotView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.hotView.setVisibility(View.INVISIBLE);
        }
        itemHolder.tagView.setText(tag);

        return convertView;
    }

    /**
     * 高亮显示搜索名称中的查询关键词(橙色)
     *
     * @param titleText 标题控件名称
     * @param bean      搜索对象
     */
    private void highlightTitle(TextView titleText, SearchDataBean bean) {
        // Leaves the plain title set by getView in place when there is nothing to color.
        if (bean == null) {
            return;
        }
        String title = bean.getTitle(); //搜索的名称
        if (TextUtils.isEmpty(title)) {
            return;
        }
        boolean isChinese = false; //是否是中文
        // The anchored pattern is tested one character at a time, so a single CJK ideograph
        // anywhere in the keyword is enough to switch the search to the title.
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5]*$");
        for (int i = 0; i < keyword.length(); i++) {
            String character = keyword.substring(i, i + 1); //转化成字符串
            if (pattern.matcher(character).matches()) { //是否是中文
                isChinese = true;
                break;
            }

        }
        // Example: title "x-y", pinyin "x-y", keyword "Y" gives indexOf("y") = 2, so the span runs
        // from 2 to 3 and colors "y".
        String keywordText = isChinese ? title : bean.getPingy().toLowerCase();//关键字包含中文时在名称中查找,否则在拼音中查找
        int startStrIndex = keywordText.indexOf(keyword.toLowerCase());//查询过滤关键字的起始索引
        // A keyword that is not found still colors the first keyword-length characters: keyword
        // "zz" in title "abc" colors "ab".
        if (startStrIndex == -1) {
            startStrIndex = 0;
        }
        // Pinyin is usually longer than the title, so an index found in the pinyin can fall past
        // the title's end. Example: title "你好", pinyin "nihao", keyword "hao" gives start 2 and
        // end 5, which is clamped to 2, so the span is empty.
        if (startStrIndex > title.length()) { //startStrIndex的值不能大于title的长度
            startStrIndex = title.length();
        }
        int endStrIndex = startStrIndex + keyword.toLowerCase().length(); //查询过滤关键字结束索引
        if (endStrIndex > title.length()) { //endStrIndex的值不能大于title的长度
            endStrIndex = title.length();
        }
        SpannableString spannableStr = new SpannableString(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
        // The clamps above keep both ends inside the title, which setSpan requires.
        spannableStr.setSpan(colorSpan, startStrIndex, endStrIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleText.setText(spannableStr);
    }

}
