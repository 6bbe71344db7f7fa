/*
 * Holds one shared list of Chinese-language permission descriptions, one string for each
 * permission or kind of data collected, with its purpose, so that any screen reads the same text.
 */
package com.evraria.koreandrama

object PrivacyData {

    //权限描述
    val permissionDescription = arrayListOf<String>(
        "我们可能会读取您的手机状态，收集您的信息有：IMEI信息，硬件序列号，设备MAC地址，唯一设备识别码（IMEI、OAID、AndroidID、IDFA、IDFV、UUID、Open UDID、UDID、AAID、AID、CAID、GUID、sim卡IMSI信息）、加速度传感器，使用目的以及业务场景：用于进行用户数据统计（安装、活跃度）及识别用户、保障您的帐号、网络、运营及系统安全，降低盗号风险以及手机状态等。",
        "软件安装列表权限：我们需要获取您的手机的软件安装列表信息，用于在需要调起微信或支付宝时判断是否有安装微信和支付宝；如您不授权此项权限，将无法使用本款产品的部分功能及其相关服务；授权该权限后，您也可以随时在手机的应用权限管理中心中取消该授权。",
        "网络连接权限：用于提供APP基础服务正常运作，以及保证APP内接入的SDK正常运作。",
        "读取外部储存器权限：用于提供APP基础服务正常运作，以及保证APP内接入的SDK正常运作。",
        "写入外部储存器权限：用于用户使用相关功能进行储存数据，以及保证APP内接入的SDK正常运作。",
        "网络信息状态权限：用于提供APP基础服务正常运作，以及保证APP内接入的SDK正常运作。",
        "获取当前WiFi接入的状态以及WLAN热点的信息，用于提供APP基础服务正常运作，以及保证APP内接入的SDK正常运作。",
        "获取手机状态权限，用于提供APP基础服务正常运作，以及保证APP内接入的SDK正常运作。",
        "相机权限/摄像头权限：拍摄图片和视频。",
        "剪切板权限：动态获取，收集方式：本地获取使用，目的是用于APP内进行文本复制粘贴用途。",
        "自启动权限：为了保证应用数据能够正常更新数据，以及保证APP内接入的SDK正常运作。",
        "定位权限：使用网络进行定位，通过GPS或wifi等方式持续收集您的位置信息，所收集的信息或将用于为您和您的好友相关位置服务",
    )

}
