/*
 * Keeps the full look and pose state of one NPC: its name and name display, skin and cape sources,
 * entity type, per-part body transforms, whole-model rotation and translation, scale, flags such
 * as sneaking and hand use, and two item lists. A skin can come from a resource location or from a
 * URL. getFileSkin downloads a URL skin on first read and caches the bytes, and setCachedSkinData
 * and setCachedCapeData keep each resource location paired with its cached bytes. serialize and
 * deserialize move every field to and from a compound tag under matching string keys. copy makes a
 * new instance with each body-part transform duplicated, and convertLegacy builds an instance from
 * a tag keyed like "PuppetHead" or "SkinUsername", optionally asking the server's session service
 * for a skin.
 */
package com.fenmevio.newnpcmod.api;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Plain mutable state with no synchronization; reading the skin through getFileSkin can also
 * change skinUrl-related fields as a side effect.
 */
public class NPCData {
    /**
     * Source of a downloaded skin; getFileSkin uses it only while invalidSkinUrl is false.
     */
    @Nullable
    private URL skinUrl = null;

    /**
     * Raw skin bytes. When set through setCachedSkinData, fileSkin is re-derived from them;
     * serialize writes them with array(), so the buffer needs an accessible backing array.
     */
    @Nullable
    private ByteBuffer cachedSkinData = null;
    /**
     * Starts true, so a URL given to setSkinUrl alone is never fetched; setInvalidSkinUrl(false)
     * must also be called, as convertLegacy does.
     */
    private boolean invalidSkinUrl = true;
    private SkinType urlSkinType = SkinType.DEFAULT;
    private String name = "";
    private int nameColor = 16777215;
    /**
     * The default path contains "steve", the substring getFileSkin tests to decide the skin has
     * not been replaced yet; a default without it would turn off URL fetching.
     */
    private class_2960 fileSkin = new class_2960("textures/entity/steve.png");
    /**
     * Shares the skin's default path until setCachedCapeData, setFileCape or deserialize replaces
     * it.
     */
    private class_2960 fileCape = new class_2960("textures/entity/steve.png");
    @Nullable
    private boolean hasCape = false;

    @Nullable
    private URL capeUrl = null;

    @Nullable
    private ByteBuffer cachedCapeData = null;
    private boolean invalidCapeUrl = true;
    private boolean showName = false;
    private class_1299<? extends class_1309> entityType = class_1299.field_6097;
    private boolean hurtTime = false;
    /**
     * Keyed by part name such as "head" or "left_arm", the keys convertLegacy writes; each value
     * serializes into its own sub-tag.
     */
    private Object2ObjectMap<String, BodyPartTransforms> bodyPartTransforms = new Object2ObjectOpenHashMap<>();
    private double yRot = 0;
    private double xRot = 0;
    private double zRot = 0;
    private double xTrans = 0;
    private double yTrans = 0;
    private double zTrans = 0;
    private double elytraProgress = 0;
    private boolean activated = true;
    /**
     * Default 5, which is also the fallback in deserialize and convertLegacy when the tag has no
     * scale.
     */
    private int scale = 5;
    private boolean hasLivingAnimations = false;
    private boolean usingLeftHand = false;
    private boolean usingRightHand = false;
    /**
     * Five slots, all starting as class_1799.field_8037. The field is final, so deserialize and
     * copy overwrite slots with set instead of swapping the list; serialize and deserialize loop
     * over exactly 5 armor and 2 hand slots, so those counts must change with these sizes.
     */
    private final class_2371<class_1799> armorItems = class_2371.method_10213(5, class_1799.field_8037);
    private final class_2371<class_1799> handItems = class_2371.method_10213(2, class_1799.field_8037);

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isHasLivingAnimations() {
        return hasLivingAnimations;
    }

    public void setHasLivingAnimations(boolean hasLivingAnimations) {
        this.hasLivingAnimations = hasLivingAnimations;
    }

    public double getElytraProgress() {
        return elytraProgress;
    }

    public void setElytraProgress(double elytraProgress) {
        this.elytraProgress = elytraProgress;
    }

    /**
     * Saved under the key "isSneaking" and copied by copy like the other flags.
     */
    private boolean isSneaking = false;

    public boolean hasCape() {
        return hasCape;
    }

    public void setHasCape(boolean hasCape) {
        this.hasCape = hasCape;
    }

    public boolean getHurtTime() {
        return hurtTime;
    }

    public void setHurtTime(boolean hurtTime) {
        this.hurtTime = hurtTime;
    }

    public NPCData() {

    }

    public URL getSkinUrl() {
        return skinUrl;
    }

    public void setSkinUrl(URL skinUrl) {
        this.skinUrl = skinUrl;
    }

    public ByteBuffer getCachedSkinData() {
        return cachedSkinData;
    }

    /**
     * Also replaces fileSkin with the location CustomSkinManager.getSkinLocation gives for these
     * bytes, so the two stay paired; deserialize assigns the field directly and skips this lookup.
     */
    public void setCachedSkinData(ByteBuffer cachedSkinData) {
        this.cachedSkinData = cachedSkinData;
        this.setFileSkin(CustomSkinManager.getSkinLocation(cachedSkinData));
    }

    public boolean isInvalidSkinUrl() {
        return invalidSkinUrl;
    }

    /**
     * Passing false lets getFileSkin try the current skinUrl again on its next call.
     */
    public void setInvalidSkinUrl(boolean invalidSkinUrl) {
        this.invalidSkinUrl = invalidSkinUrl;
    }

    public SkinType getUrlSkinType() {
        return urlSkinType;
    }

    public void setUrlSkinType(SkinType urlSkinType) {
        this.urlSkinType = urlSkinType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This getter can block on a network download. It fetches only while the skin path still
     * contains "steve" and a skin URL is set. A successful fetch replaces fileSkin through
     * setCachedSkinData, which stops later fetches unless the new path also contains "steve". A
     * failed fetch marks the URL invalid, so later calls don't try the download again.
     */
    public class_2960 getFileSkin() {
        // Still on the default skin while a valid URL is set: fetch and cache the URL skin
        if(fileSkin.method_12832().contains("steve") && getSkinUrl() != null && !isInvalidSkinUrl()){
            // Only IOException is caught; any other exception from the download or texture
            // creation reaches the caller of this getter.
            try {
                final ByteBuffer buffer;
                buffer = SkinDownloader.getTextureBufferFromURL(getSkinUrl().toString());
                // The texture is created under the NPC's name before setCachedSkinData asks
                // CustomSkinManager for its location.
                CustomSkinManager.getOrCreateSkinTexture(getName(), buffer);
                setCachedSkinData(buffer);
            } catch (IOException e) {
                // fileSkin is left unchanged, so this call returns the path that still contains
                // "steve".
                setInvalidSkinUrl(true);
            }
        }
        return fileSkin;
    }

    public void setFileSkin(class_2960 fileSkin) {
        this.fileSkin = fileSkin;
    }

    public class_2960 getFileCape() {
        return fileCape;
    }

    public void setFileCape(class_2960 fileCape) {
        this.fileCape = fileCape;
    }

    public URL getCapeUrl() {
        return capeUrl;
    }

    public void setCapeUrl(URL capeUrl) {
        this.capeUrl = capeUrl;
    }

    public ByteBuffer getCachedCapeData() {
        return cachedCapeData;
    }

    /**
     * Mirrors setCachedSkinData with CustomSkinManager.getCapeLocation. No getter here fetches
     * capeUrl the way getFileSkin fetches the skin, so cape bytes must be supplied through this
     * setter.
     */
    public void setCachedCapeData(ByteBuffer cachedCapeData) {
        this.cachedCapeData = cachedCapeData;
        this.setFileCape(CustomSkinManager.getCapeLocation(cachedCapeData));
    }

    public boolean isInvalidCapeUrl() {
        return invalidCapeUrl;
    }

    public void setInvalidCapeUrl(boolean invalidCapeUrl) {
        this.invalidCapeUrl = invalidCapeUrl;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public class_1299<? extends class_1309> getEntityType() {
        return entityType;
    }

    public void setEntityType(class_1299<? extends class_1309> entityType) {
        this.entityType = entityType;
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    /**
     * Returns the live map, not a copy; puts through it, as convertLegacy does, change this NPC
     * directly.
     */
    public Map<String, BodyPartTransforms> getBodyPartTransforms() {
        return bodyPartTransforms;
    }

    /**
     * Stores the given map itself, so later changes the caller makes to it show up here.
     */
    public void setBodyPartTransforms(Object2ObjectMap<String, BodyPartTransforms> bodyPartTransforms) {
        this.bodyPartTransforms = bodyPartTransforms;
    }

    public double getyRot() {
        return yRot;
    }

    public void setyRot(double yRot) {
        this.yRot = yRot;
    }

    public double getxRot() {
        return xRot;
    }

    public void setxRot(double xRot) {
        this.xRot = xRot;
    }

    public double getzRot() {
        return zRot;
    }

    public void setzRot(double zRot) {
        this.zRot = zRot;
    }

    public double getxTrans() {
        return xTrans;
    }

    public void setxTrans(double xTrans) {
        this.xTrans = xTrans;
    }

    public double getyTrans() {
        return yTrans;
    }

    public void setyTrans(double yTrans) {
        this.yTrans = yTrans;
    }

    public double getzTrans() {
        return zTrans;
    }

    public void setzTrans(double zTrans) {
        this.zTrans = zTrans;
    }


    public boolean isSneaking() {
        return isSneaking;
    }

    public void setSneaking(boolean sneaking) {
        isSneaking = sneaking;
    }

    /**
     * Both item getters return the live final lists; callers change slots with set.
     */
    public class_2371<class_1799> getArmorItems() {
        return armorItems;
    }

    public class_2371<class_1799> getHandItems() {
        return handItems;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setUsingLeftHand(boolean usingLeftHand) {
        this.usingLeftHand = usingLeftHand;
    }

    public boolean isUsingLeftHand() {
        return usingLeftHand;
    }

    public void setUsingRightHand(boolean usingRightHand) {
        this.usingRightHand = usingRightHand;
    }

    public boolean isUsingRightHand() {
        return usingRightHand;
    }

    /**
     * field_6183 selects usingRightHand; any other value, including null, selects usingLeftHand.
     */
    public boolean isUsingHand(class_1306 hand){
        return hand == class_1306.field_6183 ? usingRightHand : usingLeftHand;
    }

    /**
     * Each field goes under a string key that deserialize reads back. The two URLs and two byte
     * caches are written only when non-null, which is why deserialize checks for those keys before
     * reading them.
     */
    public class_2487 serialize(){
        class_2487 tag = new class_2487();
        if (skinUrl != null) {
            tag.method_10582("skinUrl", skinUrl.toString());
        }
        if (cachedSkinData != null) {
            // array() returns the whole backing array, ignoring position and limit, and throws for
            // a buffer without an accessible array.
            tag.method_10570("cachedSkinData", cachedSkinData.array());
        }
        // The key spelling "invalidSKinUrl" is shared with deserialize; both must change together.
        tag.method_10556("invalidSKinUrl", invalidSkinUrl);
        tag.method_10582("urlSkinType", urlSkinType.name());
        tag.method_10582("name", name);
        tag.method_10582("fileSkin", fileSkin.toString());
        tag.method_10582("fileCape", fileCape.toString());
        tag.method_10556("hasCape", hasCape);
        tag.method_10556("isSneaking", isSneaking);
        if (capeUrl != null) {
            tag.method_10582("capeUrl", capeUrl.toString());
        }
        if (cachedCapeData != null) {
            tag.method_10570("cachedCapeData", cachedCapeData.array());
        }
        tag.method_10556("invalidCapeUrl", invalidCapeUrl);
        tag.method_10556("showName", showName);
        // The entity type is stored as its id in class_7923.field_41177 and looked up in the same
        // registry on load.
        tag.method_10582("entityType", class_7923.field_41177.method_10221(entityType).toString());
        tag.method_10569("nameColor", nameColor);
        class_2487 bodyPartTransformsTag = new class_2487();
        for (String bodyPart : bodyPartTransforms.keySet()) {
            bodyPartTransformsTag.method_10566(bodyPart, bodyPartTransforms.get(bodyPart).serialize());
        }
        tag.method_10566("bodyPartTransforms", bodyPartTransformsTag);
        tag.method_10549("yRot", yRot);
        tag.method_10549("xRot", xRot);
        tag.method_10549("zRot", zRot);
        tag.method_10549("xTrans", xTrans);
        tag.method_10549("yTrans", yTrans);
        tag.method_10549("zTrans", zTrans);
        class_2487 itemsTag = new class_2487();
        // Hand slots become "handItems0" and "handItems1" and armor slots "armorItems0" to
        // "armorItems4", all in one "items" sub-tag.
        for (int i = 0; i < 2; i++) {
            itemsTag.method_10566("handItems" + i, handItems.get(i).method_7953(new class_2487()));
        }
        for (int i = 0; i < 5; i++) {
            itemsTag.method_10566("armorItems" + i, armorItems.get(i).method_7953(new class_2487()));
        }
        tag.method_10566("items", itemsTag);
        tag.method_10549("elytraProgress", elytraProgress);
        tag.method_10556("activated", activated);
        tag.method_10569("scale", scale);
        tag.method_10556("hasLivingAnimations", hasLivingAnimations);
        tag.method_10556("hurtTime", hurtTime);
        tag.method_10556("usingLeftHand", usingLeftHand);
        tag.method_10556("usingRightHand", usingRightHand);
        return tag;
    }

    /**
     * Reads into this instance the keys serialize writes. Only skinUrl, cachedSkinData, capeUrl,
     * cachedCapeData and scale are checked for presence, so when those URL and cache keys are
     * absent the current values stay.
     */
    public void deserialize(class_2487 compoundTag){
        if(compoundTag.method_10545("skinUrl")){
            try {
                // A malformed stored URL clears skinUrl instead of failing the whole load.
                skinUrl = new URL(compoundTag.method_10558("skinUrl"));
            } catch (MalformedURLException e) {
                skinUrl = null;
            }
        }
        if(compoundTag.method_10545("cachedSkinData")){
            // Assigned directly, not through setCachedSkinData, so fileSkin comes from the stored
            // "fileSkin" string below rather than from a CustomSkinManager lookup.
            cachedSkinData = ByteBuffer.wrap(compoundTag.method_10547("cachedSkinData"));
        }
        invalidSkinUrl = compoundTag.method_10577("invalidSKinUrl");
        // SkinType.valueOf throws IllegalArgumentException when the stored string names no
        // SkinType constant.
        urlSkinType = SkinType.valueOf(compoundTag.method_10558("urlSkinType"));
        name = compoundTag.method_10558("name");
        fileSkin = new class_2960(compoundTag.method_10558("fileSkin"));
        fileCape = new class_2960(compoundTag.method_10558("fileCape"));
        hasCape = compoundTag.method_10577("hasCape");
        isSneaking = compoundTag.method_10577("isSneaking");
        if(compoundTag.method_10545("capeUrl")){
            try {
                capeUrl = new URL(compoundTag.method_10558("capeUrl"));
            } catch (MalformedURLException e) {
                capeUrl = null;
            }
        }
        if(compoundTag.method_10545("cachedCapeData")){
            cachedCapeData = ByteBuffer.wrap(compoundTag.method_10547("cachedCapeData"));
        }
        invalidCapeUrl = compoundTag.method_10577("invalidCapeUrl");
        showName = compoundTag.method_10577("showName");
        // Unchecked cast: the looked-up type is taken to be a living-entity type, as serialize
        // only writes the type held in entityType.
        entityType = (class_1299<? extends class_1309>) class_7923.field_41177.method_10223(new class_2960(compoundTag.method_10558("entityType")));
        nameColor = compoundTag.method_10550("nameColor");
        class_2487 bodyPartTransformsTag = compoundTag.method_10562("bodyPartTransforms");
        // Entries are put into the existing map without clearing it, so parts already present but
        // absent from the tag remain.
        for (String key : bodyPartTransformsTag.method_10541()) {
            bodyPartTransforms.put(key, BodyPartTransforms.deserialize(bodyPartTransformsTag.method_10562(key)));
        }
        yRot = compoundTag.method_10574("yRot");
        xRot = compoundTag.method_10574("xRot");
        zRot = compoundTag.method_10574("zRot");
        xTrans = compoundTag.method_10574("xTrans");
        yTrans = compoundTag.method_10574("yTrans");
        zTrans = compoundTag.method_10574("zTrans");
        class_2487 itemsTag = compoundTag.method_10562("items");
        for (int i = 0; i < 2; i++) {
            handItems.set(i, class_1799.method_7915(itemsTag.method_10562("handItems" + i)));
        }
        for (int i = 0; i < 5; i++) {
            armorItems.set(i, class_1799.method_7915(itemsTag.method_10562("armorItems" + i)));
        }
        elytraProgress = compoundTag.method_10574("elytraProgress");
        activated = compoundTag.method_10577("activated");
        // A tag with no "scale" key gets 5, the same as a new instance.
        if(compoundTag.method_10545("scale")){
            scale = compoundTag.method_10550("scale");
        }else{
            scale = 5;
        }
        hasLivingAnimations = compoundTag.method_10577("hasLivingAnimations");
        hurtTime = compoundTag.method_10577("hurtTime");
        usingLeftHand = compoundTag.method_10577("usingLeftHand");
        usingRightHand = compoundTag.method_10577("usingRightHand");

    }

    /**
     * Scalars, URLs, cached buffers, resource locations and the entity type are shared by
     * reference, and only BodyPartTransforms values get their own copy. The item lists are
     * separate, but each slot holds the same stack object as this instance, so changing a stack
     * through one NPC changes it for both.
     */
    public NPCData copy(){
        NPCData npcData = new NPCData();
        npcData.skinUrl = this.skinUrl;
        npcData.cachedSkinData = this.cachedSkinData;
        npcData.invalidSkinUrl = this.invalidSkinUrl;
        npcData.urlSkinType = this.urlSkinType;
        npcData.name = this.name;
        npcData.fileSkin = this.fileSkin;
        npcData.fileCape = this.fileCape;
        npcData.hasCape = this.hasCape;
        npcData.isSneaking = this.isSneaking;
        npcData.capeUrl = this.capeUrl;
        npcData.cachedCapeData = this.cachedCapeData;
        npcData.invalidCapeUrl = this.invalidCapeUrl;
        npcData.showName = this.showName;
        npcData.entityType = this.entityType;
        npcData.nameColor = this.nameColor;
        this.bodyPartTransforms.forEach((key, value) -> {
            npcData.bodyPartTransforms.put(key, value.copy());
        });
        npcData.yRot = this.yRot;
        npcData.xRot = this.xRot;
        npcData.zRot = this.zRot;
        npcData.xTrans = this.xTrans;
        npcData.yTrans = this.yTrans;
        npcData.zTrans = this.zTrans;
        for (int i = 0; i < 2; i++) {
            npcData.handItems.set(i, handItems.get(i));
        }
        for (int i = 0; i < 5; i++) {
            npcData.armorItems.set(i, armorItems.get(i));
        }
        npcData.elytraProgress = this.elytraProgress;
        npcData.activated = this.activated;
        npcData.scale = this.scale;
        npcData.hasLivingAnimations = this.hasLivingAnimations;
        npcData.hurtTime = this.hurtTime;
        npcData.usingLeftHand = this.usingLeftHand;
        npcData.usingRightHand = this.usingRightHand;
        return npcData;
    }

    /**
     * Builds a new instance from a tag keyed like "PuppetHead", "SkinUsername" and "Weapons";
     * fields with no matching key keep a new instance's defaults. A malformed texture URL from the
     * session service leaves through the throws clause, since MalformedURLException is an
     * IOException.
     */
    public static NPCData convertLegacy(class_2487 compoundTag, MinecraftServer server) throws IOException {
        NPCData npcData = new NPCData();
        npcData.setxRot(compoundTag.method_10574("xRot"));
        // The "size" key maps to scale, with 5 when absent.
        if(compoundTag.method_10545("size")){
            npcData.setScale(compoundTag.method_10550("size"));
        }else{
            npcData.setScale(5);
        }
        // Each Puppet* key adds one part. Translations come from the matching NpcModelData config,
        // with ArmsConfig and LegsConfig shared by both sides, and rotations from the puppet tag
        // times 180, so a stored RotationX of 0.5 becomes 90. NpcModelData is only read when a
        // Puppet* key is present.
        if(compoundTag.method_10545("PuppetHead")){
            class_2487 headConfig = compoundTag.method_10562("NpcModelData").method_10562("HeadConfig");
            class_2487 puppetHead = compoundTag.method_10562("PuppetHead");
            BodyPartTransforms headTransform = new BodyPartTransforms("head", headConfig.method_10583("TransX"), headConfig.method_10583("TransY"), headConfig.method_10583("TransZ"), (180F * puppetHead.method_10574("RotationX")), 180F * puppetHead.method_10574("RotationY"), 180F * puppetHead.method_10583("RotationZ"));
            npcData.getBodyPartTransforms().put("head", headTransform);
        }
        if(compoundTag.method_10545("PuppetBody")){
            class_2487 bodyConfig = compoundTag.method_10562("NpcModelData").method_10562("BodyConfig");
            class_2487 puppetBody = compoundTag.method_10562("PuppetBody");
            // For the body only, the translations are also multiplied by 180, so a TransY of 0.1
            // becomes about 18.
            BodyPartTransforms bodyTransform = new BodyPartTransforms("body", 180F * bodyConfig.method_10583("TransX"), 180F * bodyConfig.method_10583("TransY"), 180F * bodyConfig.method_10583("TransZ"), 180F * puppetBody.method_10574("RotationX"), 180F * puppetBody.method_10574("RotationY"), 180F * puppetBody.method_10583("RotationZ"));
            npcData.getBodyPartTransforms().put("body", bodyTransform);
        }
        if(compoundTag.method_10545("PuppetLArm")){
            class_2487 armConfig = compoundTag.method_10562("NpcModelData").method_10562("ArmsConfig");
            class_2487 puppetArm = compoundTag.method_10562("PuppetLArm");
            BodyPartTransforms armTransform = new BodyPartTransforms("left_arm", armConfig.method_10583("TransX"), armConfig.method_10583("TransY"), armConfig.method_10583("TransZ"), 180F * puppetArm.method_10574("RotationX"), 180F * puppetArm.method_10574("RotationY"), 180F * puppetArm.method_10583("RotationZ"));
            npcData.getBodyPartTransforms().put("left_arm", armTransform);
        }
        if(compoundTag.method_10545("PuppetRArm")){
            class_2487 armConfig = compoundTag.method_10562("NpcModelData").method_10562("ArmsConfig");
            class_2487 puppetArm = compoundTag.method_10562("PuppetRArm");
            BodyPartTransforms armTransform = new BodyPartTransforms("right_arm", armConfig.method_10583("TransX"), armConfig.method_10583("TransY"), armConfig.method_10583("TransZ"), 180F * puppetArm.method_10574("RotationX"), 180F * puppetArm.method_10574("RotationY"), 180F * puppetArm.method_10583("RotationZ"));
            npcData.getBodyPartTransforms().put("right_arm", armTransform);
        }
        if(compoundTag.method_10545("PuppetLLeg")){
            class_2487 legConfig = compoundTag.method_10562("NpcModelData").method_10562("LegsConfig");
            class_2487 puppetLeg = compoundTag.method_10562("PuppetLLeg");
            BodyPartTransforms legTransform = new BodyPartTransforms("left_leg", legConfig.method_10583("TransX"), legConfig.method_10583("TransY"), legConfig.method_10583("TransZ"), 180F * puppetLeg.method_10574("RotationX"), 180F * puppetLeg.method_10574("RotationY"), 180F * puppetLeg.method_10583("RotationZ"));
            npcData.getBodyPartTransforms().put("left_leg", legTransform);
        }
        if(compoundTag.method_10545("PuppetRLeg")){
            class_2487 legConfig = compoundTag.method_10562("NpcModelData").method_10562("LegsConfig");
            class_2487 puppetLeg = compoundTag.method_10562("PuppetRLeg");
            BodyPartTransforms legTransform = new BodyPartTransforms("right_leg", legConfig.method_10583("TransX"), legConfig.method_10583("TransY"), legConfig.method_10583("TransZ"), 180F * puppetLeg.method_10574("RotationX"), 180F * puppetLeg.method_10574("RotationY"), 180F * puppetLeg.method_10583("RotationZ"));
            npcData.getBodyPartTransforms().put("right_leg", legTransform);
        }
        // Any positive HurtTime sets the flag; zero or less leaves hurtTime false.
        if(compoundTag.method_10568("HurtTime") > 0){
            npcData.setHurtTime(true);
        }
        if(compoundTag.method_10545("Sneaking")){
            npcData.setSneaking(compoundTag.method_10577("Sneaking"));
        }
        if(compoundTag.method_10545("ShowName")){
            // ShowName is read as an int; only 1 shows the name, and any other value hides it.
            npcData.setShowName(compoundTag.method_10550("ShowName") == 1);
        }
        npcData.setName(compoundTag.method_10558("Name"));
        if(compoundTag.method_10545("SkinUsername")){

            // The profile is rebuilt from the SkinUsername sub-tag and its textures are requested
            // from the server's session service, which can block.
            GameProfile gameProfile = class_2512.method_10683(compoundTag.method_10562("SkinUsername"));
            MinecraftSessionService sessionService = server.method_3844();
            Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = sessionService.getTextures(gameProfile, true);
            MinecraftProfileTexture skinProfileTexture = textures.get(MinecraftProfileTexture.Type.SKIN);
            // Without textures or a skin texture the NPC keeps the default skin; the Weapons
            // conversion below still runs.
            if(!textures.isEmpty() && skinProfileTexture != null){
                // The invalid flag is cleared and the bytes are downloaded right away, and
                // setCachedSkinData points fileSkin at the location for them. Unlike getFileSkin,
                // no CustomSkinManager.getOrCreateSkinTexture call comes first.
                npcData.setSkinUrl(new URL(skinProfileTexture.getUrl()));
                npcData.setInvalidSkinUrl(false);
                npcData.setUrlSkinType(SkinType.DEFAULT);
                npcData.setCachedSkinData(SkinDownloader.getTextureBufferFromURL(skinProfileTexture.getUrl()));
            }
        }
        if(compoundTag.method_10545("Weapons")){
            class_2499 weapons = compoundTag.method_10554("Weapons", 10);
            // The entry index is used directly as the hand slot. Entries 0 and 1 fill the two
            // slots; entries past them have no slot and are skipped.
            for (int i = 0; i < weapons.size() && i < npcData.getHandItems().size(); i++) {
                class_2487 weapon = weapons.method_10602(i);
                // The item is found by its "id" string in class_7923.field_41178; a null result
                // leaves that hand slot at its default stack.
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(weapon.method_10558("id")));
                if(item != null){
                    class_1799 itemStack = new class_1799(item);
                    // The stored Count is applied as it is, with no range check here.
                    itemStack.method_7939(weapon.method_10550("Count"));
                    npcData.getHandItems().set(i, itemStack);
                }
            }
        }

        return npcData;
    }
}
