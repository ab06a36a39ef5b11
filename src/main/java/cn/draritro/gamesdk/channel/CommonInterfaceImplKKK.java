/*
 * Chooses the channel implementation for a numeric SDK id: initImpl maps each listed id to a newly
 * constructed CommonInterface object and returns it. Every call builds a fresh object, with no
 * caching and no shared state. An id that no case lists falls through the switch and yields null,
 * so callers must check the result before use. The mapping is a flat switch, so the order of the
 * cases carries no meaning.
 */
package cn.draritro.gamesdk.channel;

import android.content.Context;

import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.channel.impl.CommonSdkImplBaidu3kcps;
import cn.draritro.gamesdk.channel.impl.CommonSdkImplJunHai;
import cn.draritro.gamesdk.channel.impl.CommonSdkImplNubiya;
import cn.draritro.gamesdk.channel.impl.CommonSdkImplShiYue;
import cn.draritro.gamesdk.channel.impl.QuickSdkChannel;
import cn.draritro.gamesdk.channel.impl.OppoChannel;
import cn.draritro.gamesdk.channel.impl.ZhangyueChannel;
import cn.draritro.gamesdk.channel.impl.JoloChannel;
import cn.draritro.gamesdk.channel.impl.PpsChannel;
import cn.draritro.gamesdk.channel.impl.ZhijinChannel;
import cn.draritro.gamesdk.channel.impl.baidu.CommonSdkImplBaiDuYX;
import cn.draritro.gamesdk.channel.impl.baidu.duoku.CommonSdkImplDuoKu;
import cn.draritro.gamesdk.channel.impl.Qihoo360Channel;
import cn.draritro.gamesdk.channel.impl.HuaweiChannel;
import cn.draritro.gamesdk.channel.impl.PptvChannel;
import cn.draritro.gamesdk.channel.impl.ZhileChannel;
import cn.draritro.gamesdk.channel.impl.Sqwan37Channel;
import cn.draritro.gamesdk.channel.impl.HumiChannel;
import cn.draritro.gamesdk.channel.impl.ZhuoyouChannelImpl;
import cn.draritro.gamesdk.channel.impl.ThreeKChannelImpl;
import cn.draritro.gamesdk.channel.impl.Q599wanChannel;
import cn.draritro.gamesdk.channel.impl.SimpleChannel;
import cn.draritro.gamesdk.channel.impl.NullChannel;
import cn.draritro.gamesdk.channel.impl.Channel4399;
import cn.draritro.gamesdk.channel.impl.JdChannel;
import cn.draritro.gamesdk.channel.impl.CommonSdkImplQuXuan;
import cn.draritro.gamesdk.channel.impl.JuefengChannel;
import cn.draritro.gamesdk.channel.impl.GameshaiChannel;
import cn.draritro.gamesdk.channel.impl.JunhaiChannel;
import cn.draritro.gamesdk.channel.impl.QQ5Channel;
import cn.draritro.gamesdk.channel.impl.U8Channel;
import cn.draritro.gamesdk.channel.impl.ChannelImpl233;
import cn.draritro.gamesdk.channel.impl.ChannelImpl43;
import cn.draritro.gamesdk.channel.impl.SamsungSdkImpl;
import cn.draritro.gamesdk.channel.impl.KaopuSdkImpl;
import cn.draritro.gamesdk.channel.impl.NineNineYouChannel;
import cn.draritro.gamesdk.channel.impl.JiachengChannel;
import cn.draritro.gamesdk.channel.impl.SamsungChannel;
import cn.draritro.gamesdk.channel.impl.YoubbChannel;
import cn.draritro.gamesdk.channel.impl.JinliChannel;
import cn.draritro.gamesdk.channel.impl.Game921Channel;
import cn.draritro.gamesdk.channel.impl.YouHuoChannel;
import cn.draritro.gamesdk.channel.impl.KeyiChannel;
import cn.draritro.gamesdk.channel.impl.ShouMengChannel;
import cn.draritro.gamesdk.channel.impl.YueWanChannel;
import cn.draritro.gamesdk.channel.impl.KuyouChannel;
import cn.draritro.gamesdk.channel.impl.SinaChannel;
import cn.draritro.gamesdk.channel.impl.AnzhiChannel;
import cn.draritro.gamesdk.channel.impl.LehihiChannel;
import cn.draritro.gamesdk.channel.impl.SogouChannel;
import cn.draritro.gamesdk.channel.impl.AnFengChannel;
import cn.draritro.gamesdk.channel.impl.LeChannel;
import cn.draritro.gamesdk.channel.impl.YinHuChannel;
import cn.draritro.gamesdk.channel.impl.BiliBiliChannel;
import cn.draritro.gamesdk.channel.impl.LewanChannel;
import cn.draritro.gamesdk.channel.impl.TtChannel;
import cn.draritro.gamesdk.channel.impl.BlueStacksChannel;
import cn.draritro.gamesdk.channel.impl.LeyouChannel;
import cn.draritro.gamesdk.channel.impl.TencentYybChannel;
import cn.draritro.gamesdk.channel.impl.BytedanceChannel;
import cn.draritro.gamesdk.channel.impl.LdmnqChannel;
import cn.draritro.gamesdk.channel.impl.XmwChannelImpl;
import cn.draritro.gamesdk.channel.impl.ChannelImpl71;
import cn.draritro.gamesdk.channel.impl.LenovoChannelImpl;
import cn.draritro.gamesdk.channel.impl.XmfxChannel;
import cn.draritro.gamesdk.channel.impl.ChmwChannel;
import cn.draritro.gamesdk.channel.impl.LbChannel;
import cn.draritro.gamesdk.channel.impl.X7Channel;
import cn.draritro.gamesdk.channel.impl.CmChannel;
import cn.draritro.gamesdk.channel.impl.LinyouChannel;
import cn.draritro.gamesdk.channel.impl.XunLuChannel;
import cn.draritro.gamesdk.channel.impl.CoolpadChannel;
import cn.draritro.gamesdk.channel.impl.MuzhiChannel;
import cn.draritro.gamesdk.channel.impl.uc.CommonSdkImplUc;
import cn.draritro.gamesdk.channel.impl.DaQinChannel;
import cn.draritro.gamesdk.channel.impl.MzChannel;
import cn.draritro.gamesdk.channel.impl.YxfChannel;
import cn.draritro.gamesdk.channel.impl.vivo.CommonSdkImplVivo;
import cn.draritro.gamesdk.channel.impl.DangleChannel;
import cn.draritro.gamesdk.channel.impl.MiChannel;
import cn.draritro.gamesdk.channel.impl.NoxChannel;
import cn.draritro.gamesdk.channel.impl.wdj.CommonSdkImplWdj;
import cn.draritro.gamesdk.channel.impl.DouyinChannel;
import cn.draritro.gamesdk.channel.impl.MomoChannel;
import cn.draritro.gamesdk.channel.impl.SuperSdkChannel;
import cn.draritro.gamesdk.channel.impl.DouyuChannel;
import cn.draritro.gamesdk.channel.impl.MushaoChannel;
import cn.draritro.gamesdk.channel.impl.UmipayChannel;
import cn.draritro.gamesdk.channel.impl.DwChannel;
import cn.draritro.gamesdk.channel.impl.MuzhiwanChannel;
import cn.draritro.gamesdk.channel.impl.YwGameChannel;
import cn.draritro.gamesdk.channel.impl.ElevenWanChannel;
import cn.draritro.gamesdk.channel.impl.YixinChannel;

/**
 * Holds no state; its only member is the static factory below.
 */
public class CommonInterfaceImplKKK {

    /**
     * Calling it twice with the same id yields two distinct objects, so state held in a channel's
     * instance fields belongs to the object the caller keeps.
     */
    public static CommonInterface initImpl(Context context, int sdkId) {
        // Starts as null because the switch has no default branch; an unmatched id leaves this
        // value untouched and it is returned as is.
        CommonInterface commonInterfaceImpl = null;

        // Case labels are in no numeric order. Check the whole list before adding an id, because a
        // duplicate label is a compile error in Java.
        switch (sdkId) {
            case 51:
                // Every branch uses a no-argument constructor, so each channel class must keep an
                // accessible no-arg constructor for this file to compile.
                commonInterfaceImpl = new Channel4399();
                // Every case ends in break. Without this one, id 51 would fall into the next case,
                // build the case-8 object instead and return that.
                break;
            case 8:
                commonInterfaceImpl = new HuaweiChannel();
                break;
            case 13:
                // Some classes come from subpackages of impl rather than impl itself. Moving a
                // class means updating its import above, not this case.
                commonInterfaceImpl = new CommonSdkImplUc();
                break;
            case 14:
                commonInterfaceImpl = new CommonSdkImplDuoKu();
                break;
            case 53:
                commonInterfaceImpl = new XmwChannelImpl();
                break;
            case 190:
                commonInterfaceImpl = new CommonSdkImplQuXuan();
                break;
            case 15:
                commonInterfaceImpl = new LenovoChannelImpl();
                break;
            case 46:
                commonInterfaceImpl = new LewanChannel();
                break;
            case 22:
                commonInterfaceImpl = new CommonSdkImplVivo();
                break;
            case 2:
                commonInterfaceImpl = new CommonSdkImplWdj();
                break;
            case 12:
                commonInterfaceImpl = new OppoChannel();
                break;
            case 129:
                commonInterfaceImpl = new QQ5Channel();
                break;
            case 3:
                commonInterfaceImpl = new Qihoo360Channel();
                break;
            case 11:
                commonInterfaceImpl = new MiChannel();
                break;
            case 94:
                commonInterfaceImpl = new DwChannel();
                break;
            case 135:
                commonInterfaceImpl = new ElevenWanChannel();
                break;
            case 216:
                commonInterfaceImpl = new U8Channel();
                break;
            case 205:
                commonInterfaceImpl = new NoxChannel();
                break;
            case 235:
                commonInterfaceImpl = new HumiChannel();
                break;
            case 203:
                commonInterfaceImpl = new YwGameChannel();
                break;
            case 186:
                commonInterfaceImpl = new YxfChannel();
                break;
            case 139:
                commonInterfaceImpl = new KeyiChannel();
                break;
            case 226:
                commonInterfaceImpl = new YouHuoChannel();
                break;
            case 20:
                commonInterfaceImpl = new TencentYybChannel();
                break;
            case 137:
                commonInterfaceImpl = new YinHuChannel();
                break;
            // 86 and 33 both construct SimpleChannel, so two ids lead to the same class. Each call
            // still returns its own new object.
            case 86:
                commonInterfaceImpl = new SimpleChannel();
                break;
            case 238:
                commonInterfaceImpl = new BytedanceChannel();
                break;
            case 220:
                commonInterfaceImpl = new NineNineYouChannel();
                break;
            case 17:
                commonInterfaceImpl = new JoloChannel();
                break;
            case 202:
                commonInterfaceImpl = new BlueStacksChannel();
                break;
            // 241 and 242 construct two different classes whose names differ only in spelling
            // style. Passing the neighbouring id silently gives the other implementation, with no
            // error.
            case 241:
                commonInterfaceImpl = new CommonSdkImplJunHai();
                break;
            case 181:
                commonInterfaceImpl = new CommonSdkImplShiYue();
                break;
            case 174:
                commonInterfaceImpl = new BiliBiliChannel();
                break;
            case 224:
                commonInterfaceImpl = new MushaoChannel();
                break;
            case 80:
                commonInterfaceImpl = new Sqwan37Channel();
                break;
            case 222:
                commonInterfaceImpl = new YoubbChannel();
                break;
            case 83:
                commonInterfaceImpl = new ZhuoyouChannelImpl();
                break;
            case 229:
                commonInterfaceImpl = new CommonSdkImplBaiDuYX();
                break;
            case 79:
                commonInterfaceImpl = new SinaChannel();
                break;
            case 92:
                commonInterfaceImpl = new LbChannel();
                break;
            case 57:
                commonInterfaceImpl = new PpsChannel();
                break;
            case 233:
                commonInterfaceImpl = new ChannelImpl233();
                break;
            case 111:
                commonInterfaceImpl = new CmChannel();
                break;
            case 6:
                commonInterfaceImpl = new DangleChannel();
                break;
            case 122:
                commonInterfaceImpl = new PptvChannel();
                break;
            case 124:
                commonInterfaceImpl = new CommonSdkImplNubiya();
                break;
            // 127 and 121 also construct two distinct classes with closely related names; only the
            // id decides which one a build receives.
            case 127:
                commonInterfaceImpl = new SamsungChannel();
                break;
            case 121:
                commonInterfaceImpl = new SamsungSdkImpl();
                break;
            case 32:
                commonInterfaceImpl = new MzChannel();
                break;
            case 128:
                commonInterfaceImpl = new CommonSdkImplBaidu3kcps();
                break;
            case 95:
                commonInterfaceImpl = new KaopuSdkImpl();
                break;
            case 43:
                commonInterfaceImpl = new ChannelImpl43();
                break;
            case 198:
                commonInterfaceImpl = new LeyouChannel();
                break;
            case 56:
                commonInterfaceImpl = new SuperSdkChannel();
                break;
            case 19:
                commonInterfaceImpl = new AnzhiChannel();
                break;
            case 9:
                commonInterfaceImpl = new JinliChannel();
                break;
            case 110:
                commonInterfaceImpl = new LeChannel();
                break;
            case 199:
                commonInterfaceImpl = new LehihiChannel();
                break;
            case 201:
                commonInterfaceImpl = new DouyinChannel();
                break;
            case 48:
                commonInterfaceImpl = new MomoChannel();
                break;
            case 209:
                commonInterfaceImpl = new ZhileChannel();
                break;
            case 75:
                commonInterfaceImpl = new LinyouChannel();
                break;
            // Id 0 is a real mapping, so an int left at its default of 0 selects this channel
            // rather than producing null.
            case 0:
                commonInterfaceImpl = new ThreeKChannelImpl();
                break;
            case 182:
                commonInterfaceImpl = new TtChannel();
                break;
            case 73:
                commonInterfaceImpl = new JdChannel();
                break;
            case 184:
                commonInterfaceImpl = new LdmnqChannel();
                break;
            case 5:
                commonInterfaceImpl = new AnFengChannel();
                break;
            case 242:
                commonInterfaceImpl = new JunhaiChannel();
                break;
            case 120:
                commonInterfaceImpl = new MuzhiwanChannel();
                break;
            // 214 constructs NullChannel, a real object, which differs from the null returned for
            // unknown ids: a caller using id 214 gets a non-null CommonInterface.
            case 214:
                commonInterfaceImpl = new NullChannel();
                break;
            case 240:
                commonInterfaceImpl = new DaQinChannel();
                break;
            case 217:
                commonInterfaceImpl = new JuefengChannel();
                break;
            case 211:
                commonInterfaceImpl = new Q599wanChannel();
                break;
            case 76:
                commonInterfaceImpl = new SogouChannel();
                break;
            case 171:
                commonInterfaceImpl = new DouyuChannel();
                break;
            case 78:
                commonInterfaceImpl = new ZhangyueChannel();
                break;
            case 84:
                commonInterfaceImpl = new MuzhiChannel();
                break;
            case 239:
                commonInterfaceImpl = new JiachengChannel();
                break;
            case 145:
                commonInterfaceImpl = new X7Channel();
                break;
            case 116:
                commonInterfaceImpl = new YueWanChannel();
                break;
            case 189:
                commonInterfaceImpl = new Game921Channel();
                break;
            case 71:
                commonInterfaceImpl = new ChannelImpl71();
                break;
            case 207:
                commonInterfaceImpl = new KuyouChannel();
                break;
            case 97:
                commonInterfaceImpl = new ShouMengChannel();
                break;
            case 38:
                commonInterfaceImpl = new CoolpadChannel();
                break;
            case 204:
                commonInterfaceImpl = new YixinChannel();
                break;
            case 231:
                commonInterfaceImpl = new GameshaiChannel();
                break;
            case 236:
                commonInterfaceImpl = new XmfxChannel();
                break;
            case 237:
                commonInterfaceImpl = new ZhijinChannel();
                break;
            case 243:
                commonInterfaceImpl = new XunLuChannel();
                break;
            case 228:
                commonInterfaceImpl = new QuickSdkChannel();
                break;
            // Ids run from 0 to 243 with gaps. A value in a gap, such as 1, 4 or 7, returns null
            // just like a negative value or one above 243.
            case 25:
                commonInterfaceImpl = new UmipayChannel();
                break;
            // Repeats the SimpleChannel mapping used for 86; changing either case leaves the other
            // as it is.
            case 33:
                commonInterfaceImpl = new SimpleChannel();
                break;
            case 234:
                commonInterfaceImpl = new ChmwChannel();
                break;
        }
        // Returns the new instance, or null when sdkId matched no case. An unknown id is neither
        // logged nor raised as an exception.
        return commonInterfaceImpl;
    }
}
