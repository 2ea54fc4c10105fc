package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import com.lib.ch.ChargingVersionService;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.WidgetPopupHelper;

final class UnlockScreenAdRunnable implements Runnable {
   final LauncherActionReceiver receiver;

   UnlockScreenAdRunnable(LauncherActionReceiver receiver) {
      this.receiver = receiver;
   }

   public final void run() {
      // Shows the unlock ad once, when popups are not blocked, and needs launcher focus only if
      // isPopupEnterWhenFocus requires it.
      if(!Launcher.adPopupBlocked && !this.receiver.launcher.unlockAdShown) {
         if(this.receiver.launcher.launcherHasFocus || !ChargingVersionService.isPopupEnterWhenFocus(this.receiver.launcher)) {
            WidgetPopupHelper.showUnlockAd(this.receiver.launcher);
         }

         if(ChargingVersionService.shouldAutoMopub(this.receiver.launcher)) {
            Launcher launcher = this.receiver.launcher;
         }

      }
   }
}
