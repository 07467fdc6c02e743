/*
 * Binds tip entries from the adapter's list into broke_list_item rows: title, content, a
 * nickname-and-time line and a review status. On every bind the title colour is looked up from the
 * ids ReadRecordUtils has recorded as opened, so the shared preference set decides whether a row
 * looks read. infoText and statusText are static and need no adapter instance.
 */
package app.broke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.utils.ReadRecordUtils;

import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.xjmty.xdd.R;


/** Rows of tips; the review status shows in the user's own list or when the settings ask for it. */
public class BrokeItemAdapter extends BaseRecyclerAdapter<BrokeItem> {
    /**
     * May be null; then the status line shows only when isMyBroke is true.
     */
    private final NewsBrokeSettingItem settingItem;
    private final boolean isMyBroke;

    public BrokeItemAdapter(Context context, NewsBrokeSettingItem settingItem, boolean isMyBroke) {
        super(context);
        this.settingItem = settingItem;
        this.isMyBroke = isMyBroke;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.broke_list_item, parent, false));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        BrokeItem item = getItem(position);
        View row = holder.itemView;
        TextView title = row.findViewById(R.id.broke_item_title);
        title.setText(item.getTitle());
        // The read state is checked on each bind, so a recycled row shows the read colour for any
        // id that markRead has stored.
        title.setTextColor(mContext.getResources().getColor(ReadRecordUtils.isRead(mContext, item.getReportid())
                ? R.color.broke_read_title : R.color.color_333333));
        ((TextView) row.findViewById(R.id.broke_item_content)).setText(item.getContent());
        ((TextView) row.findViewById(R.id.broke_item_info)).setText(infoText(item));
        TextView status = row.findViewById(R.id.broke_item_status);
        // Visible when isMyBroke is true, or when settingItem is non-null and asks for the status;
        // otherwise GONE, so the row takes no space for it.
        status.setVisibility(isMyBroke || (settingItem != null && settingItem.isShow_status()) ? View.VISIBLE : View.GONE);
        status.setText(statusText(item));
    }

    public static String infoText(BrokeItem item) {
        // getCreated is scaled by 1000 into the milliseconds that formatDateTime takes.
        String time = TimerUtils.formatDateTime(item.getCreated() * 1000);
        // A null or empty nickname gives the time alone; otherwise the nickname, two spaces, then
        // the time.
        return TextUtils.isEmpty(item.getNickname()) ? time : item.getNickname() + "  " + time;
    }

    public static int statusText(BrokeItem item) {
        // Returns a string resource id, not text: status 1 means published, and every other value
        // means pending.
        return item.getStatus() == 1 ? R.string.broke_status_published : R.string.broke_status_pending;
    }
}
