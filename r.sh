cd target
for a in dependency/*.aar;do d=${a%.aar};unzip -qod $d $a;unzip -qod classes $d/classes.jar;done
sed -i 's/<id /<item type="id" /' dependency/*/res/values*/*.xml
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res `printf ' -S %s' dependency/*/res` -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J . -F app.apk --extra-packages `grep -ho 'package="[^"]*' dependency/*/A*|cut -c10-|paste -sd:`
javac -d classes `find . -name R.java`
