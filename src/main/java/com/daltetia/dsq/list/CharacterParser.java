/*
 * Turns text into a lower-case key for sorting city names. getSelling walks the string one
 * character at a time and joins the parts. The single shared instance builds the
 * character-to-syllable map once from TABLE.
 */
package com.daltetia.dsq.list;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Lower-case pinyin of Chinese text: the full syllable of the characters city names start with,
 * otherwise the first letter from the character's place in GB2312 (level 1 is ordered by
 * pinyin), otherwise "#".
 */
public class CharacterParser {
    private static final String TABLE = "北bei 上shang 天tian 重chong 广guang 深shen 杭hang 南nan 成cheng 武wu 西xi 苏su 长chang 郑zheng 青qing 大da 厦xia 福fu 济ji 合he 昆kun 沈shen 哈ha 石shi 太tai 贵gui 海hai 三san 兰lan 银yin 呼hu 乌wu 拉la 无wu 宁ning 佛fo 东dong 珠zhu 温wen 常chang 烟yan 洛luo 徐xu 绍shao 嘉jia 金jin 台tai 泉quan 惠hui 中zhong 汕shan 保bao 廊lang 唐tang 邯han 潍wei 淄zi 临lin 扬yang 镇zhen 盐yan 芜wu 桂gui 柳liu 遵zun 绵mian 宜yi 襄xiang 株zhu 岳yue 湛zhan 江jiang 肇zhao 揭jie 漳zhang 莆pu 赣gan 九jiu 包bao 鄂e 吉ji 齐qi 丽li 秦qin 威wei 日ri 泰tai 德de 聊liao 菏he 开kai 新xin 许xu 安an 衡heng 湖hu 舟zhou 衢qu 蚌beng 黄huang 宝bao 咸xian 延yan 榆yu 酒jiu 克ke 喀ka 伊yi 张zhang 承cheng 沧cang 邢xing 晋jin 运yun 阳yang 锦jin 鞍an 抚fu 本ben 丹dan 营ying 盘pan 铁tie 牡mu 佳jia 绥sui 黑hei 四si 通tong 连lian 淮huai 宿su 马ma 铜tong 滁chu 六lu 阜fu 亳bo 宣xuan 龙long 景jing 萍ping 鹰ying 枣zao 滨bin 平ping 焦jiao 濮pu 漯luo 商shang 信xin 周zhou 驻zhu 十shi 荆jing 孝xiao 随sui 恩en 湘xiang 邵shao 益yi 郴chen 永yong 怀huai 娄lou 韶shao 茂mao 梅mei 河he 清qing 潮chao 云yun 防fang 钦qin 玉yu 百bai 梧wu 自zi 攀pan 泸lu 遂sui 内nei 乐le 眉mei 达da 雅ya 巴ba 资zi 曲qu 昭zhao 普pu 渭wei 汉han 白bai 陇long 定ding 庆qing 固gu 吴wu 吐tu 儋dan 全quan";
    /**
     * CODES has one more entry than LETTERS, so letter i covers codes from CODES[i] up to but not
     * including CODES[i+1].
     */
    private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static CharacterParser instance = new CharacterParser();
    private Map<Character, String> pinyin = new HashMap<>();

    private CharacterParser() {
        for (String p : TABLE.split(" ")) {
            // Each entry is one character followed by its syllable; a character listed twice keeps
            // its last syllable.
            pinyin.put(p.charAt(0), p.substring(1));
        }
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // A null chs throws; an empty one gives "".
        for (int i = 0; i < chs.length(); i++) {
            sb.append(getSelling(chs.charAt(i)));
        }
        return sb.toString();
    }

    private String getSelling(char c) {
        // ASCII passes through lower-cased, so digits and punctuation are kept as they are.
        if (c < 128) {
            return String.valueOf(Character.toLowerCase(c));
        }
        if (pinyin.containsKey(c)) {
            return pinyin.get(c);
        }
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            // The code is (first byte − 160) × 100 + (second byte − 160). Bytes 0xB0 0xA1 give 16
            // × 100 + 1 = 1601, which lies in [1601, 1637) and returns "a". A character that does
            // not encode to two bytes gets code 0 and falls through to "#".
            int code = b.length == 2 ? ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160 : 0;
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return LETTERS.substring(i, i + 1);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Codes below 1601, or from 5590 up, match no range and also end here.
        return "#";
    }
}
