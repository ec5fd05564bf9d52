/*
 * Builds the NPC equipment editor: seven FakeSlotWidget slots (two hands, four armor, one arrow)
 * laid in a row along the top edge, plus two check boxes and an elytra slider near the bottom.
 * Clicking a slot calls setWidget, which toggles one shared InventorySwitcher under that slot with
 * a filter for what the slot accepts. Each slot's change callback writes its stack into
 * NPCScreen.NPC_DATA at a fixed index; the armor and arrow callbacks also write to the entity's
 * own NPC data. The check boxes and the slider are shown or hidden from the slot contents, both in
 * callbacks and again each frame in renderBackground. init creates all widgets before loading the
 * stored items into the slots.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.ModSlider;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.api.ModCheckBox;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.util.function.Function;

import net.minecraft.class_1304;
import net.minecraft.class_1723;
import net.minecraft.class_1744;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1770;
import net.minecraft.class_1781;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_5151;

import org.jetbrains.annotations.Nullable;

public class InventoryWidget extends ParentWidget<NPCScreen> {

	/**
	 * The one item picker shared by every slot; its attachedFakeSlot records which slot it
	 * currently serves, and setWidget relies on that to toggle it.
	 */
	private InventorySwitcher<InventoryWidget> inventorySwitcher;
	private ModSlider elytraProgress;
	private FakeSlotWidget mainHandFakeSlotWidget;
	private FakeSlotWidget offHandFakeSlotWidget;
	private FakeSlotWidget bootsFakeSlotWidget;
	private FakeSlotWidget leggingsFakeSlotWidget;
	private FakeSlotWidget chestplateFakeSlotWidget;
	private FakeSlotWidget helmetFakeSlotWidget;
	private FakeSlotWidget arrowsFakeSlotWidget;
	private ModCheckBox useMainItem;
	private ModCheckBox useOffHandItem;
	/**
	 * Icon drawn in the empty main-hand slot; the other slots use class_1723 constants or the
	 * mod's arrow texture.
	 */
	private final static class_2960 EMPTY_SLOT_SWORD = new class_2960("textures/item/empty_slot_sword.png");

	public InventoryWidget(@Nullable NPCScreen parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
		super(parent, pX, pY, pWidth, pHeight, pMessage);
	}

	@Override
	public void init(boolean rebuild) {
		// Slots sit at x + 20 + 20 per position and y + 5, so the off hand is at x + 40 and arrows
		// at x + 140. Hand slots use the plain setWidget, which accepts any stack where
		// method_7960 is false.
		mainHandFakeSlotWidget = new FakeSlotWidget(class_1799.field_8037, this.method_46426() + 20, this.method_46427() + 5, 20, 20, EMPTY_SLOT_SWORD, this::setWidget, (stack) -> {
			if (stack.getStack().method_7960()) {
				// Index 0 of getHandItems is the main hand and index 1 the off hand, matching the
				// reads in the arrow callback and in the setStack calls at the end of init.
				NPCScreen.NPC_DATA.getHandItems().set(0, class_1799.field_8037);
			} else {
				NPCScreen.NPC_DATA.getHandItems().set(0, stack.getStack().method_7972());
			}
			// The main-hand box is only visible while this slot holds a stack. renderBackground
			// repeats this test every frame.
			useMainItem.field_22764 = !stack.getStack().method_7960();
		});
		addRenderableWidget(mainHandFakeSlotWidget);
		offHandFakeSlotWidget = new FakeSlotWidget(class_1799.field_8037, this.method_46426() + 20 + 20, this.method_46427() + 5, 20, 20, class_1723.field_21673, this::setWidget, (stack) -> {
			if (stack.getStack().method_7960()) {
				NPCScreen.NPC_DATA.getHandItems().set(1, class_1799.field_8037);
			} else {
				NPCScreen.NPC_DATA.getHandItems().set(1, stack.getStack().method_7972());
			}
			useOffHandItem.field_22764 = !stack.getStack().method_7960();
		});
		addRenderableWidget(offHandFakeSlotWidget);
		// Armor slots wrap setWidget with a filter that accepts only class_5151 items whose
		// method_7685 equals this slot's class_1304 constant, so each slot takes one equipment
		// position.
		bootsFakeSlotWidget = new FakeSlotWidget(class_1799.field_8037, this.method_46426() + 20 + 40, this.method_46427() + 5, 20, 20, class_1723.field_21672, fakeSlot -> setWidget(fakeSlot, (stack) -> {
			class_1792 item = stack.method_7909();
			return item instanceof class_5151 e && e.method_7685() == class_1304.field_6166;
		}), (stack) -> {
			// Armor indices are 0 boots, 1 leggings, 2 chestplate, 3 helmet, and 4 holds the arrow
			// slot's stack.
			parent.entity.getNpcData().getArmorItems().set(0, stack.getStack().method_7960() ? class_1799.field_8037 : stack.getStack().method_7972());
			NPCScreen.NPC_DATA.getArmorItems().set(0, stack.getStack().method_7972());
		});
		addRenderableWidget(bootsFakeSlotWidget);
		leggingsFakeSlotWidget = new FakeSlotWidget(class_1799.field_8037, this.method_46426() + 20 + 60, this.method_46427() + 5, 20, 20, class_1723.field_21671, fakeSlot -> setWidget(fakeSlot, (stack) -> {
			class_1792 item = stack.method_7909();
			return item instanceof class_5151 e && e.method_7685() == class_1304.field_6172;
		}), (stack) -> {
			parent.entity.getNpcData().getArmorItems().set(1, stack.getStack().method_7972());
			NPCScreen.NPC_DATA.getArmorItems().set(1, stack.getStack().method_7972());
		});
		addRenderableWidget(leggingsFakeSlotWidget);
		chestplateFakeSlotWidget = new FakeSlotWidget(class_1799.field_8037, this.method_46426() + 20 + 80, this.method_46427() + 5, 20, 20, class_1723.field_21670, fakeSlot -> setWidget(fakeSlot, (stack) -> {
			class_1792 item = stack.method_7909();
			return item instanceof class_5151 e && e.method_7685() == class_1304.field_6174;
		}), (stack) -> {
			parent.entity.getNpcData().getArmorItems().set(2, stack.getStack().method_7972());
			NPCScreen.NPC_DATA.getArmorItems().set(2, stack.getStack().method_7972());
			// This callback reads elytraProgress, which init creates only after the slots, so the
			// slider must exist before the chestplate stack is set.
			if (stack.getStack().method_7909() instanceof class_1770) {
				elytraProgress.field_22764 = true;
			} else {
				elytraProgress.field_22764 = false;
			}
		});
		addRenderableWidget(chestplateFakeSlotWidget);
		// The helmet slot has no type filter and accepts any non-empty stack.
		helmetFakeSlotWidget = new FakeSlotWidget(class_1799.field_8037, this.method_46426() + 20 + 100, this.method_46427() + 5, 20, 20, class_1723.field_21669, this::setWidget, (stack) -> {
			parent.entity.getNpcData().getArmorItems().set(3, stack.getStack().method_7972());
			NPCScreen.NPC_DATA.getArmorItems().set(3, stack.getStack().method_7972());
		});
		addRenderableWidget(helmetFakeSlotWidget);
		// Arrows are stored at armor index 4 and filtered by setWidgetFromArrows, and the callback
		// then updates any crossbow held in either hand.
		arrowsFakeSlotWidget = new FakeSlotWidget(class_1799.field_8037, this.method_46426() + 20 + 120, this.method_46427() + 5, 20, 20, new class_2960("newnpcmod","textures/gui/arrow.png"), this::setWidgetFromArrows, (stack) -> {
			parent.entity.getNpcData().getArmorItems().set(4, stack.getStack().method_7972());
			NPCScreen.NPC_DATA.getArmorItems().set(4, stack.getStack().method_7972());
			// A held crossbow is loaded or unloaded depending on the ammo count
			if (NPCScreen.getNpcData().getHandItems().get(0).method_7909() instanceof class_1753) {
				class_1799 bow = NPCScreen.getNpcData().getHandItems().get(0);
			} else if (NPCScreen.getNpcData().getHandItems().get(0).method_7909() instanceof class_1764) {
				class_1799 bow = NPCScreen.getNpcData().getHandItems().get(0);
				// The ammo count threshold is strict. A count of 4 sets "Charged" and 3 removes
				// it. The main hand is checked first, and the off hand only when the main hand
				// holds neither class.
				if (stack.getStack().method_7947() > 3) {
					bow.method_7948().method_10556("Charged", true);
					// A new field_8639 stack goes to class_1764.method_7778 only when the ammo
					// itself matches field_8639. Other ammo sets the flag without that call.
					if (stack.getStack().method_31574(class_1802.field_8639)) {
						class_1764.method_7778(bow, class_1802.field_8639.method_7854());
					}
				} else {
					bow.method_7948().method_10551("Charged");
					// At 3 or fewer, a new field_8107 stack goes to class_1764.method_7778 after
					// the flag is removed.
					class_1764.method_7778(bow, class_1802.field_8107.method_7854());
				}
			} else if (NPCScreen.getNpcData().getHandItems().get(1).method_7909() instanceof class_1753) {
				class_1799 bow = NPCScreen.getNpcData().getHandItems().get(1);
			} else if (NPCScreen.getNpcData().getHandItems().get(1).method_7909() instanceof class_1764) {
				// Same rule as the main-hand branch, applied to the off-hand stack at index 1.
				class_1799 bow = NPCScreen.getNpcData().getHandItems().get(1);
				if (stack.getStack().method_7947() > 3) {
					bow.method_7948().method_10556("Charged", true);
					if (stack.getStack().method_31574(class_1802.field_8639)) {
						class_1764.method_7778(bow, class_1802.field_8639.method_7854());
					}
				} else {
					bow.method_7948().method_10551("Charged");
					class_1764.method_7778(bow, class_1802.field_8107.method_7854());
				}
			}
		});
		addRenderableWidget(arrowsFakeSlotWidget);
		// The switcher starts 20 pixels below the first slot and is hidden until a slot is
		// clicked. setWidget moves it under whichever slot opened it.
		inventorySwitcher = new InventorySwitcher<>(this, this.method_46426()+20, this.method_46427()+20, 200, 200, null);
		addRenderableWidget(inventorySwitcher);
		// Placed at the bottom left, 20 pixels above the lower edge and about half the panel wide.
		// Each change writes the value to both the entity data and NPCScreen.NPC_DATA.
		elytraProgress = new ModSlider(method_46426() + 4, this.method_46427() + field_22759 - 20, field_22758 / 2 - 3, 10, class_2561.method_43470("Elytra Progress: "), class_2561.method_43473(), 0.0, 1.0, 0.0, 0.01, 0, true, (value) -> {
			parent.entity.getNpcData().setElytraProgress(value);
			NPCScreen.NPC_DATA.setElytraProgress(value);
		});
		elytraProgress.field_22764 = chestplateFakeSlotWidget.getStack().method_31574(class_1802.field_8833);
		addRenderableWidget(elytraProgress);
		inventorySwitcher.field_22764=false;
		// Both boxes start from the entity's stored hand flags. Each press writes the new state to
		// both data copies.
		useMainItem = new ModCheckBox(method_46426()+4, method_46427()+5+field_22759-47, 10, 10, class_2561.method_43470("Use Main Hand Item"),parent.entity.getNpcData().isUsingRightHand(), true){
			@Override
			public void method_25306() {
				super.method_25306();
				parent.entity.getNpcData().setUsingRightHand(selected());
				NPCScreen.NPC_DATA.setUsingRightHand(selected());
				// Ticking this box clears the other one. Its handler then sees itself cleared and
				// presses nothing back.
				if (selected() && useOffHandItem.selected()) {
					useOffHandItem.method_25306();
				}
			}
		};
		addRenderableWidget(useMainItem);
		useMainItem.field_22764 = !mainHandFakeSlotWidget.getStack().method_7960();
		useOffHandItem = new ModCheckBox(method_46426()+4, method_46427()+5+field_22759-36, 10, 10, class_2561.method_43470("Use Off Hand Item"),parent.entity.getNpcData().isUsingLeftHand(), true){
			@Override
			public void method_25306() {
				super.method_25306();
				parent.entity.getNpcData().setUsingLeftHand(selected());
				NPCScreen.NPC_DATA.setUsingLeftHand(selected());
				// The same mutual exclusion from the other side, so at most one hand box stays
				// ticked.
				if(selected() && useMainItem.selected()){
					useMainItem.method_25306();
				}
			}
		};
		addRenderableWidget(useOffHandItem);
		useOffHandItem.field_22764 = !offHandFakeSlotWidget.getStack().method_7960();
		// Stored items load last, after every widget the slot callbacks reference has been
		// created.
		mainHandFakeSlotWidget.setStack(parent.entity.getNpcData().getHandItems().get(0),false);
		offHandFakeSlotWidget.setStack(parent.entity.getNpcData().getHandItems().get(1),false);
		bootsFakeSlotWidget.setStack(parent.entity.getNpcData().getArmorItems().get(0),false);
		leggingsFakeSlotWidget.setStack(parent.entity.getNpcData().getArmorItems().get(1),false);
		chestplateFakeSlotWidget.setStack(parent.entity.getNpcData().getArmorItems().get(2),false);
		helmetFakeSlotWidget.setStack(parent.entity.getNpcData().getArmorItems().get(3),false);
		arrowsFakeSlotWidget.setStack(parent.entity.getNpcData().getArmorItems().get(4),false);
	}

	/**
	 * The arrow slot accepts only class_1744 or class_1781 items.
	 */
	public void setWidgetFromArrows(FakeSlotWidget widget) {
		setWidget(widget, stack -> stack.method_7909() instanceof class_1744||stack.method_7909() instanceof class_1781);
	}

	public void setWidget(FakeSlotWidget widget) {
		setWidget(widget, stack -> !stack.method_7960());
	}

	/**
	 * Clicking the slot the picker already serves hides it and clears its slot and filter.
	 * Clicking any other slot moves it to 20 pixels below that slot and applies the new filter.
	 * Both paths call init(false) so the picker rebuilds its contents.
	 */
	public void setWidget(FakeSlotWidget widget, Function<class_1799,Boolean> filter) {
		if (inventorySwitcher.attachedFakeSlot == widget) {
			inventorySwitcher.field_22764 = false;
			inventorySwitcher.attachedFakeSlot = null;
			inventorySwitcher.setFilter(null);
			inventorySwitcher.init(false);
		} else {
			inventorySwitcher.field_22764 = true;
			inventorySwitcher.attachedFakeSlot = widget;
			inventorySwitcher.method_46421(widget.method_46426());
			inventorySwitcher.method_46419(widget.method_46427() + 20);
			inventorySwitcher.setFilter(filter);
			inventorySwitcher.init(false);
		}
	}

	@Override
	protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
		useMainItem.field_22764 = !mainHandFakeSlotWidget.getStack().method_7960();
		useOffHandItem.field_22764 = !offHandFakeSlotWidget.getStack().method_7960();
		elytraProgress.field_22764 = chestplateFakeSlotWidget.getStack().method_31574(class_1802.field_8833);
	}

	/**
	 * Draws nothing; child widgets are drawn through addRenderableWidget.
	 */
	@Override
	protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
	}
}
