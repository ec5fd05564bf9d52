/*
 * Builds a color picker from child widgets: a hue and saturation wheel, a vertical value bar, a
 * preset picker, six channel boxes for red, green, blue, hue, saturation and value, and one box
 * for hex or integer input. The color is held as three HSV floats. Each input writes those floats,
 * most of them through setFromRGB, which pushes the color into the wheel and bar. The hex box is
 * then rewritten (unless it was the box being edited), and OnColorChanged receives the packed int.
 * init must run before setFromRGB or updateEditBoxes, because both dereference widgets that init
 * creates.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.awt.Color;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_364;
import net.minecraft.class_5253;
import net.minecraft.class_7919;

public class ColorPickerWidget<T extends class_364> extends ParentWidget<T> {
    public static final class_2960 COLOR_WHEEL_BACKGROUND = new class_2960("newnpcmod", "textures/gui/color_wheel_background.png");
    private OnColorChanged onColorChanged;
    /**
     * The three floats all start at 0, so the picker opens on black until a color is set.
     */
    private float currentHue = 0;
    private float currentSaturation = 0;
    private float currentValue = 0;

    private ColorWheelWidget colorWheelWidget;

    private VerticalGradientBarWidget valueBarWidget;

    private VanillaColorPickerWidget vanillaColorPickerWidget;

    private class_342 redEditBox;

    private class_342 greenEditBox;

    private class_342 blueEditBox;

    private class_342 hueEditBox;

    private class_342 saturationEditBox;

    private class_342 valueEditBox;

    private class_342 intEditBox;

    public ColorPickerWidget(T parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage, OnColorChanged onColorChanged) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
        this.onColorChanged = onColorChanged;
    }

    @Override
    public void init(boolean rebuild) {
        // The wheel callback changes only hue and saturation; the value stays where the bar last
        // put it.
        colorWheelWidget = addRenderableWidget(new ColorWheelWidget(this.method_46426()+5,this.method_46427()+5,70,70,null,(hue,saturation)->{
            this.currentHue = hue;
            this.currentSaturation = saturation;
            this.onColorChanged.onColorChanged(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue));
            // The bar's top is recomputed with value 1.0, so it shows the new hue and saturation
            // at full brightness whatever the current value is.
            this.valueBarWidget.setTopColor(getCurrentColor(this.currentHue,this.currentSaturation,1.0f));
            // HSBtoRGB sets the top byte to ff, so this text always has eight hex digits; pure red
            // gives "#ffff0000".
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            updateEditBoxes();
        }));
        valueBarWidget = addRenderableWidget(new VerticalGradientBarWidget(this.method_46426()+81,this.method_46427()+5,12,70,null,(oldValue,newValue)->{
            // A bar reading of 0.25 gives value 0.75. Hue and saturation are untouched, so the
            // bar's top color needs no update here.
            this.currentValue = 1.0f-newValue;
            this.colorWheelWidget.setBrightness(this.currentValue);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue));
            updateEditBoxes();
        }));
        // The preset path uses the full setFromRGB, which rewrites all six unfocused boxes. The
        // callback gets pickedColor with whatever alpha it carries, while the hex box shows the
        // HSV-derived color with alpha ff.
        vanillaColorPickerWidget = addRenderableWidget(new VanillaColorPickerWidget(this.method_46426()+5,this.method_46427()+77,95,class_2561.method_43470(""),(pickedColor)->{
            this.setFromRGB(pickedColor);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(pickedColor);
        }));
        class_327 font = class_310.method_1551().field_1772;
        // The six boxes stack at x+97 in 15-pixel steps from y+5 to y+80, each 26 by 10.
        redEditBox = addRenderableWidget(new class_342(font,this.method_46426()+97,this.method_46427()+5,26,10, class_2561.method_43470("r")));
        redEditBox.method_47400(class_7919.method_47407(class_2561.method_43470("Red")));
        greenEditBox = addRenderableWidget(new class_342(font,this.method_46426()+97,this.method_46427()+20,26,10, class_2561.method_43470("g")));
        greenEditBox.method_47400(class_7919.method_47407(class_2561.method_43470("Green")));
        blueEditBox = addRenderableWidget(new class_342(font,this.method_46426()+97,this.method_46427()+35,26,10, class_2561.method_43470("b")));
        blueEditBox.method_47400(class_7919.method_47407(class_2561.method_43470("Blue")));
        hueEditBox = addRenderableWidget(new class_342(font,this.method_46426()+97,this.method_46427()+50,26,10, class_2561.method_43470("h")));
        hueEditBox.method_47400(class_7919.method_47407(class_2561.method_43470("Hue")));
        saturationEditBox = addRenderableWidget(new class_342(font,this.method_46426()+97,this.method_46427()+65,26,10, class_2561.method_43470("s")));
        saturationEditBox.method_47400(class_7919.method_47407(class_2561.method_43470("Saturation")));
        valueEditBox = addRenderableWidget(new class_342(font,this.method_46426()+97,this.method_46427()+80,26,10, class_2561.method_43470("v")));
        valueEditBox.method_47400(class_7919.method_47407(class_2561.method_43470("Value")));
        // Three characters hold 0 to 255; four hold short fractions such as 0.25.
        redEditBox.method_1880(3);
        greenEditBox.method_1880(3);
        blueEditBox.method_1880(3);
        hueEditBox.method_1880(4);
        saturationEditBox.method_1880(4);
        valueEditBox.method_1880(4);
        // The starting state is HSB(0,0,0), so the boxes open at 0, 0, 0 and "0.0". These texts
        // are set before any responder is attached, so they trigger none of the handlers below.
        int color = getCurrentColor(currentHue, currentSaturation, currentValue);
        redEditBox.method_1852(class_5253.class_5254.method_27765(color) + "");
        greenEditBox.method_1852(class_5253.class_5254.method_27766(color) + "");
        blueEditBox.method_1852(class_5253.class_5254.method_27767(color) + "");
        hueEditBox.method_1852(currentHue + "");
        saturationEditBox.method_1852(currentSaturation + "");
        valueEditBox.method_1852(currentValue + "");
        // Passing false to setFromRGB leaves all six boxes as typed; only the wheel, bar and hex
        // box follow the new RGB.
        redEditBox.method_1863((text)->{
            // Text is clamped, so "300" counts as 255 and "-4" as 0.
            int red = tryParseInt(text);
            // Empty or unreadable sibling boxes count as 0, and alpha is fixed at 255.
            int newColor = class_5253.class_5254.method_27764(255,red,tryParseInt(greenEditBox.method_1882()),tryParseInt(blueEditBox.method_1882()));
            this.setFromRGB(newColor,false);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(newColor);
        });
        greenEditBox.method_1863((text)->{
            int green = tryParseInt(text);
            int newColor = class_5253.class_5254.method_27764(255,tryParseInt(redEditBox.method_1882()),green,tryParseInt(blueEditBox.method_1882()));
            this.setFromRGB(newColor,false);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(newColor);
        });
        blueEditBox.method_1863((text)->{
            int blue = tryParseInt(text);
            int newColor = class_5253.class_5254.method_27764(255,tryParseInt(redEditBox.method_1882()),tryParseInt(greenEditBox.method_1882()),blue);
            this.setFromRGB(newColor,false);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(newColor);
        });
        hueEditBox.method_1863((text)->{
            float hue = tryParseFloat(text);
            this.currentHue = hue;
            // HSBtoRGB uses only the fractional part of hue, and setFromRGB then recomputes it
            // from RGB, so a typed 1.25 is stored as 0.25. At zero saturation the stored hue
            // becomes 0.
            this.setFromRGB(getCurrentColor(hue,currentSaturation,currentValue),false);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(getCurrentColor(hue,currentSaturation,currentValue));
        });
        saturationEditBox.method_1863((text)->{
            float saturation = tryParseFloat(text);
            // setFromRGB overwrites this assignment with the value recomputed from RGB. With value
            // 0 the color is black, so the stored saturation and hue both go back to 0.
            this.currentSaturation = saturation;
            this.setFromRGB(getCurrentColor(currentHue,saturation,currentValue),false);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(getCurrentColor(currentHue,saturation,currentValue));
        });
        valueEditBox.method_1863((text)->{
            float value = tryParseFloat(text);
            // Typing 0 here makes the color black, and RGBtoHSB of black gives hue 0 and
            // saturation 0. The wheel then moves to (0,0) and the earlier hue and saturation are
            // lost.
            this.currentValue = value;
            this.setFromRGB(getCurrentColor(currentHue,currentSaturation,value),false);
            this.intEditBox.method_1852("#"+Integer.toHexString(getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue)));
            this.onColorChanged.onColorChanged(getCurrentColor(currentHue,currentSaturation,value));
        });
        // The lambdas above read this.intEditBox only when they run, so creating the box after
        // they are attached is enough. It is registered once its own responder is in place.
        intEditBox = new class_342(font,this.method_46426()+5,this.method_46427()+103,90,10, class_2561.method_43470("Color"));
        intEditBox.method_1863((text)->{
            int intColor = 0;
            try{
                // "#ff0000" becomes "0xff0000", which decodes to 16711680. That int has a zero top
                // byte, and the callback below receives it that way.
                String svalue = text.replace("#","0x");

                // Text without a prefix is read as hex, so "255" becomes 0x255, which is 597.
                if(!svalue.contains("0x"))
                    svalue = "0x"+svalue;
                intColor = Integer.decode(svalue);
            }catch (NumberFormatException e){
                // The fallback takes plain decimal text that decode rejects, such as "-5".
                // Eight-digit hex such as "#ffff0000" exceeds int range in decode and is also
                // rejected by parseInt, so the current HSV color is used instead.
                intColor = this.tryParseInt(text,getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue));
            }
            // The full setFromRGB is used, so the six channel boxes follow whatever the hex box
            // produced.
            this.setFromRGB(intColor);
            this.onColorChanged.onColorChanged(intColor);
        });
        intEditBox.method_47400(class_7919.method_47407(class_2561.method_43470("Color (Hex or Int)")));
        // The hex box is registered only here, after its responder is attached.
        addRenderableWidget(intEditBox);
        addRenderableWidget(vanillaColorPickerWidget);
        addRenderableWidget(colorWheelWidget);
        addRenderableWidget(valueBarWidget);
    }

    /**
     * COLOR_WHEEL_BACKGROUND is drawn at the widget's position, with field_22758 and field_22759
     * serving as both the drawn size and the texture size.
     */
    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        pGuiGraphics.method_51448().method_46416(0,0,1000);
        pGuiGraphics.method_25290(COLOR_WHEEL_BACKGROUND,this.method_46426(),this.method_46427(),0,0,this.field_22758,this.field_22759,this.field_22758,this.field_22759);
    }

    /**
     * Nothing is drawn on top of the child widgets.
     */
    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    /**
     * The alpha byte is always ff: (0,1,1) gives 0xFFFF0000, which is -65536 as an int.
     */
    public int getCurrentColor(float hue, float sat, float value) {
        return Color.HSBtoRGB(hue, sat, value);
    }
    public void setFromRGB(int color) {
        this.setFromRGB(color,true);
    }
    /**
     * Only the low 24 bits are read, so alpha is ignored. For example, 0xFF8000 gives a hue of
     * about 0.084, a saturation of 1 and a value of 1. The fields are set before the wheel and
     * bar, so those widgets and updateEditBoxes all see the new HSV.
     */
    public void setFromRGB(int color,boolean updateEditBoxes){
        float[] hsv = new float[3];
        Color.RGBtoHSB(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, hsv);
        this.currentHue = hsv[0];
        this.currentSaturation = hsv[1];
        this.currentValue = hsv[2];
        this.colorWheelWidget.setBrightness(hsv[2]);
        this.colorWheelWidget.setColor(hsv[0], hsv[1]);
        // The bar's position runs opposite to the value, and its top is the full-brightness color.
        this.valueBarWidget.setValue(1.0f-hsv[2]);
        this.valueBarWidget.setTopColor(getCurrentColor(hsv[0],hsv[1],1.0f));
        if(updateEditBoxes)
            updateEditBoxes();
    }

    public void updateEditBoxes() {
        // Assigns field_2092 directly instead of calling method_1852, so the responders attached
        // in init do not fire and feed this refresh back into setFromRGB. The focused box is the
        // one being typed in and keeps its text.
        if(!this.redEditBox.method_25370())
            this.redEditBox.field_2092 = (getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue) >> 16 & 0xFF) + "";
        if(!this.greenEditBox.method_25370())
            this.greenEditBox.field_2092 = (getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue) >> 8 & 0xFF) + "";
        if(!this.blueEditBox.method_25370())
            this.blueEditBox.field_2092 = (getCurrentColor(this.currentHue,this.currentSaturation,this.currentValue) & 0xFF) + "";
        if(!this.hueEditBox.method_25370())
            this.hueEditBox.field_2092 = this.currentHue + "";
        if(!this.saturationEditBox.method_25370())
            this.saturationEditBox.field_2092 = this.currentSaturation + "";
        if(!this.valueEditBox.method_25370())
            this.valueEditBox.field_2092 = this.currentValue + "";
    }

    /**
     * A channel value: text that is not a decimal integer counts as 0, and the value is kept
     * within 0 to 255.
     */
    public int tryParseInt(String value) {
        return class_3532.method_15340(tryParseInt(value,0),0,255);
    }
    /**
     * onFail is returned unclamped for any text that parseInt rejects, including empty text, "#ff"
     * and numbers beyond int range.
     */
    public int tryParseInt(String value,int onFail){
        try{
            return Integer.parseInt(value);
        }catch (NumberFormatException e){
            return onFail;
        }
    }
    /**
     * Unreadable text counts as 0, and results are not clamped, so "2" stays 2.0 and goes on to
     * HSBtoRGB as is.
     */
    public float tryParseFloat(String value) {
        try{
            return Float.parseFloat(value);
        }catch (NumberFormatException e){
            return 0;
        }
    }


    /**
     * The int passed in has alpha ff when it comes from HSB, keeps the picked alpha from the
     * preset picker, and keeps the decoded top byte from the hex box.
     */
    public interface OnColorChanged{
        void onColorChanged(int color);
    }

}
