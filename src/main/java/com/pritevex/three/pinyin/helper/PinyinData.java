/*
 * Supplies the fixed pinyin syllable lists behind the learning screens: flat lists of initials,
 * finals and whole syllables turned into PinyinModel items with a looked-up image id, row grids of
 * syllables for each spelling group, a category slice of the children's videos, and asset text
 * through AssetReader. Every list is rebuilt from space-separated strings on each call, so each
 * caller gets its own copy.
 */
package com.pritevex.three.pinyin.helper;

import com.pritevex.three.pinyin.App;
import com.pritevex.three.pinyin.entity.NurseryRhymeModel;
import com.pritevex.three.pinyin.entity.PinyinModel;
import com.pritevex.three.pinyin.entity.VideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Syllables are written with v for ü. Each names an asset pinyin/<syllable>.MP3 and, for the
 * initials, finals and whole syllables, a mipmap py_<syllable>.
 */
public class PinyinData {

    /**
     * Shared as the only row of getR and as the last row of getOthers, so both show the same r
     * syllables.
     */
    private static final String R_GRID = "re ri rao rou ran ren rang reng rong ru ruo rui ruan run";

    /**
     * Order follows the string, so b is index 0 and w is the last of 23 items.
     */
    public static ArrayList<PinyinModel> getInitials() {
        return models("b p m f d t n l g k h j q x zh ch sh r z c s y w");
    }

    public static ArrayList<PinyinModel> getFinals() {
        return models("a o e i u v ai ei ui ao ou iu ie ve er an en in un vn ang eng ing ong");
    }

    public static ArrayList<PinyinModel> getWholeSyllables() {
        return models("zhi chi shi ri zi ci si yi wu yu ye yue yuan yin yun ying");
    }

    /** Each item's first title picks its grids in SpellingChildActivity; "zh ch sh r" uses getOthers. */
    public static ArrayList<String> getSpellingList() {
        return new ArrayList<>(Arrays.asList("b p m f", "d t n l", "g k h", "j q x", "z c s", "zh ch sh r"));
    }

    public static ArrayList<ArrayList<String>> getB() {
        return grids("ba bo bai bei bao ban ben bang beng bi bie biao bian bin bing bu",
                "pa po pai pei pao pou pan pen pang peng pi pie piao pian pin ping pu",
                "ma mo me mai mei mao mou man men mang meng mi mie miao mian min ming mu",
                "fa fo fei fou fan fen fang feng fu");
    }

    public static ArrayList<ArrayList<String>> getD() {
        return grids("da de dai dao dou dan dang deng dong di die diao diu dian ding du duo dui duan dun",
                "ta te tai tao tou tan tang teng tong ti tie tiao tian ting tu tuo tui tuan tun",
                "na ne nai nei nao nan nen nang neng nong ni nie niao niu nian nin ning nu nuo nv nve",
                "la le lai lei lao lou lan lang leng long li lia lie liao liu lian lin ling lu luo lun lv lve");
    }

    public static ArrayList<ArrayList<String>> getG() {
        return grids("ga ge gai gei gao gou gan gen gang geng gong gu gua guo guai gui guan gun guang",
                "ka ke kai kao kou kan ken kang keng kong ku kua kuo kuai kui kuan kun kuang",
                "ha he hai hei hao hou han hen hang heng hong hu hua huo huai hui huan hun huang");
    }

    public static ArrayList<ArrayList<String>> getJ() {
        return grids("ji jia jie jiao jiu jian jin jiang jing jiong ju jue juan jun",
                "qi qia qie qiao qiu qian qin qiang qing qiong qu que quan qun",
                "xi xia xie xiao xiu xian xin xiang xing xiong xu xue xuan xun");
    }

    public static ArrayList<ArrayList<String>> getZ() {
        return grids("za ze zi zai zei zao zou zan zen zang zeng zong zu zuo zui zuan zun",
                "ca ce ci cai cao cou can cen cang ceng cong cu cuo cui cuan cun",
                "sa se si sai sao sou san sen sang seng song su suo sui suan sun");
    }

    /** For a title list ["r"]. */
    public static ArrayList<ArrayList<String>> getR() {
        return grids(R_GRID);
    }

    /** For "zh ch sh r". */
    public static ArrayList<ArrayList<String>> getOthers() {
        return grids("zha zhe zhi zhai zhao zhou zhan zhen zhang zheng zhong zhu zhua zhuo zhui zhuan zhun zhuang",
                "cha che chi chai chao chou chan chen chang cheng chong chu chuo chuai chui chuan chun chuang",
                "sha she shi shai shei shao shou shan shen shang sheng shu shua shuo shuai shui shuan shun shuang",
                R_GRID);
    }

    /** Category 0..5 (睡前音乐 语言启蒙 生活认知 三字经 安全教育 轻松社交) takes every sixth children's video. */
    public static ArrayList<NurseryRhymeModel> getVideos(int category) {
        // The three video lists are joined in this order, so indexes run through getVideos first,
        // then getVideos1, then getVideos2.
        List<VideoModel> all = new ArrayList<>(VideoModel.getVideos());
        all.addAll(VideoModel.getVideos1());
        all.addAll(VideoModel.getVideos2());
        ArrayList<NurseryRhymeModel> list = new ArrayList<>();
        // floorMod keeps the start in 0..5 even for negative or large categories: category 2 takes
        // indexes 2, 8, 14 and so on, category -1 starts at 5 and category 7 starts at 1.
        for (int i = Math.floorMod(category, 6); i < all.size(); i += 6) {
            NurseryRhymeModel model = new NurseryRhymeModel();
            model.setTitle(all.get(i).title);
            model.setUrl(all.get(i).url);
            list.add(model);
        }
        return list;
    }

    /**
     * Reads the asset through the application context from App.getContext(), so no Activity is
     * needed.
     */
    public static String readFile(String path) {
        return AssetReader.readAssetFile(App.getContext(), path);
    }

    private static ArrayList<PinyinModel> models(String syllables) {
        App app = App.getContext();
        ArrayList<PinyinModel> list = new ArrayList<>();
        for (String s : syllables.split(" ")) {
            // The list keeps the string's order; getIdentifier looks the mipmap up by name at run
            // time and returns 0 when no py_<syllable> exists, so a missing image gives id 0
            // rather than an error.
            list.add(new PinyinModel(s, app.getResources().getIdentifier("py_" + s, "mipmap", app.getPackageName())));
        }
        return list;
    }

    /**
     * Each string becomes one row, so "fa fo fei fou fan fen fang feng fu" becomes a nine-item
     * row, and getB returns four such rows in b, p, m, f order.
     */
    private static ArrayList<ArrayList<String>> grids(String... rows) {
        ArrayList<ArrayList<String>> data = new ArrayList<>();
        for (String row : rows) {
            data.add(new ArrayList<>(Arrays.asList(row.split(" "))));
        }
        return data;
    }
}
