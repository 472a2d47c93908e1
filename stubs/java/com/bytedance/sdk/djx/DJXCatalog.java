// Part of the stand-in for the DJX short-drama SDK (not an SDK class): the built-in catalogue and the
// IDJXService that answers from it. Pages are 1-based; every answer hands out fresh copies.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

final class DJXCatalog implements IDJXService {
    static final IDJXService SERVICE = new DJXCatalog();

    private static final List<DJXDrama> DRAMAS = Arrays.asList(
            new DJXDrama(1001, "星河之约", "都市", 30, "两个陌生人在一座城市里重逢。"),
            new DJXDrama(1002, "锦绣山河", "古装", 40, "将门之女的成长与抉择。"),
            new DJXDrama(1003, "逆风少年", "青春", 24, "一支校队的逆袭之路。"),
            new DJXDrama(1004, "商海浮沉", "逆袭", 60, "从小摊贩到企业家的十年。"),
            new DJXDrama(1005, "萌宝来袭", "家庭", 36, "一个突然出现的孩子改变了全家。"),
            new DJXDrama(1006, "江湖夜雨", "武侠", 20, "一位老剑客的最后一次出山。"));

    private final Handler handler = new Handler(Looper.getMainLooper());

    static List<DJXDrama> all() {
        List<DJXDrama> copies = new ArrayList<>();
        for (DJXDrama drama : DRAMAS) copies.add(copy(drama));
        return copies;
    }

    static DJXDrama find(long id) {
        for (DJXDrama drama : DRAMAS) {
            if (drama.id == id) return copy(drama);
        }
        return null;
    }

    private static DJXDrama copy(DJXDrama d) {
        return new DJXDrama(d.id, d.title, d.type, d.total, d.desc);
    }

    private static <T> List<T> page(List<T> list, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + count, list.size())));
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        String q = query == null ? "" : query.trim();
        List<DJXDrama> hits = new ArrayList<>();
        for (DJXDrama drama : all()) {
            boolean hit = isFuzzy
                    ? drama.title.contains(q) || drama.type.contains(q) || drama.desc.contains(q)
                    : drama.title.equals(q);
            if (hit) hits.add(drama);
        }
        List<DJXDrama> answer = page(hits, page, count);
        handler.post(() -> callback.onSuccess(answer, new DJXOthers()));
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        LinkedHashSet<String> types = new LinkedHashSet<>();
        for (DJXDrama drama : DRAMAS) types.add(drama.type);
        List<String> answer = new ArrayList<>(types);
        handler.post(() -> callback.onSuccess(answer, new DJXOthers()));
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> answer = page(all(), page, count);
        handler.post(() -> callback.onSuccess(answer, new DJXOthers()));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> matches = new ArrayList<>();
        for (DJXDrama drama : all()) {
            if (drama.type.equals(category)) matches.add(drama);
        }
        List<DJXDrama> answer = page(matches, page, count);
        handler.post(() -> callback.onSuccess(answer, new DJXOthers()));
    }
}
